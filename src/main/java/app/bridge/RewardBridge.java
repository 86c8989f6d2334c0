/*
 * Singleton facade over RewardAdLoader. Preloading remembers the activity and prepares the loader,
 * and showing forwards a load request. isReady turns true once the loader's TTAdNative exists,
 * which happens after the first preload, whether called directly or triggered by a show on a cold
 * loader.
 */
package app.bridge;

import android.app.Activity;

import app.ads.RewardAdLoader;

public class RewardBridge  {

    public Activity activity;

    public static class SingletonHolder {
        public static RewardBridge instance = new RewardBridge();
    }

    public static RewardBridge getInstance() {
        return SingletonHolder.instance;
    }

    public void preloadRewardVideo(Activity activity, String uid, String options) {
        this.activity = activity;
        RewardAdLoader.getInstance().preloadRewardVideo(activity, uid, options);
    }

    public void showRewardVideo(Activity activity, String uid, String options) {
        RewardAdLoader.getInstance().loadRewardVideo(activity, uid, options);
    }

    public boolean isReady() {
        return RewardAdLoader.getInstance().adNative != null;
    }

}
