/*
 * Robolectric test that starts MainActivity with a faked WebView package, then checks that its
 * Capacitor bridge loaded the local origin and injects Capacitor JavaScript into the bundled index
 * page.
 */
package com.cyrovio.mobile.sa183349;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.pm.PackageInfo;
import com.getcapacitor.Bridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startOpensThePageWithTheBridge() throws Exception {
        PackageInfo webView = new PackageInfo();
        webView.packageName = "com.android.webview";
        webView.versionName = "120";
        // Registered before setupActivity, because that call creates and starts the activity, so
        // the activity already sees this WebView package.
        ShadowWebView.setCurrentWebViewPackage(webView);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Bridge bridge = activity.getBridge();
        assertEquals("https://localhost", Shadows.shadowOf(bridge.getWebView()).getLastLoadedUrl());
        // Passes the packaged index.html through the local server's injection stream and reads the
        // full result into memory.
        byte[] page = bridge.getLocalServer()
            .getJavaScriptInjectedStream(activity.getAssets().open("public/index.html"))
            .readAllBytes();
        assertTrue(new String(page).contains("window.Capacitor"));
    }
}
