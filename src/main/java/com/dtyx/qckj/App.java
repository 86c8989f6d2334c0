package com.dtyx.qckj;

import android.app.Application;

import util.DeviceUtils;

/**
 * Hands the application context to DeviceUtils before any screen starts.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        DeviceUtils.init(this);
    }

}
