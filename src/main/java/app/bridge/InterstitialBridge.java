/*
 * Singleton pass-through: showInterstitial starts InterstitialAdLoader's load, and the ad shows
 * itself once cached, so the call returns before anything appears.
 */
package app.bridge;

import android.app.Activity;

import app.ads.InterstitialAdLoader;

public class InterstitialBridge {

    public static class SingletonHolder {
        public static InterstitialBridge instance = new InterstitialBridge();
    }

    public static InterstitialBridge getInstance() {
        return InterstitialBridge.SingletonHolder.instance;
    }

    public void showInterstitial(Activity activity) {
        InterstitialAdLoader.getInstance().loadInterstitial(activity);
    }

}
