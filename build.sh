# Builds the app with Capacitor and its AARs, packs its resources with aapt, then runs the test.
set -e
C=node_modules/@capacitor/android/capacitor/src/main
npm ci
mvn -q dependency:copy-dependencies -DoutputDirectory=target/lib
S= P=com.getcapacitor.android
for a in target/lib/*.aar; do
  d=${a%.aar}; unzip -qo $a -d $d; unzip -qo $d/classes.jar -d target/classes
  P=$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
  [ -d $d/res ] && S="$S -S $d/res" && find $d/res -name values.xml -exec sed -i 's/<id name=/<item type="id" name=/' {} +
done
mkdir -p target/gen
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -S $C/res $S -A src/main/assets -A $C/assets -I target/lib/android-all-*.jar -J target/gen --extra-packages $P -F target/app.apk
rm target/gen/com/cyrovio/mobile/sa183349/R.java
javac -nowarn -d target/classes -cp "target/classes:target/lib/*" $(find $C/java target/gen -name '*.java')
mvn -ntp test
