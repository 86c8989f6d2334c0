package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.mediation.MediationManager;

/**
 * Stand-in for the ad SDK's entry point, not the SDK itself. start answers on the main looper:
 * success, unless a test has set failMessage (fail) or silent (no answer; the callback is kept in
 * heldCallback so a test can answer late).
 */
public class TTAdSdk {

    public static String failMessage;
    public static boolean silent;
    public static Callback heldCallback;

    private static final TTAdManager adManager = new TTAdManager();
    private static final MediationManager mediationManager = new MediationManager();

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig config) {
        // The stand-in has nothing to set up.
    }

    public static void start(Callback callback) {
        if (silent) {
            heldCallback = callback;
            return;
        }
        String failure = failMessage;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failure != null) {
                callback.fail(4000, failure);
            } else {
                callback.success();
            }
        });
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }

    public static MediationManager getMediationManager() {
        return mediationManager;
    }

}
