/*
 * Provides an activity whose behavior comes entirely from Capacitor's BridgeActivity, with nothing
 * added.
 */
package com.cyrovio.mobile.sa183349;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {}
