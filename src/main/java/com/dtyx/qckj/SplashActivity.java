package com.dtyx.qckj;

import android.app.Activity;
import android.os.Bundle;

import app.bridge.SdkBridge;

/**
 * Launcher: starts the ad SDK and opens the main screen once it is ready. Failure and timeout are
 * handled by SdkBridge.initSdk itself.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SdkBridge.getInstance().initSdk(this, () -> SdkBridge.getInstance().openMainActivity(this));
    }

}
