package util;

import android.util.Log;

/**
 * The app's log, under one tag.
 */
public class Logger {

    public static final String TAG = "AdBridge";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

}
