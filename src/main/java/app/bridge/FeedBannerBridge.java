/*
 * Posts a clear of the container to the UI thread, then passes the same activity and container to
 * FeedBannerAdLoader.loadBanner through a singleton created on first use.
 */
package app.bridge;

import android.app.Activity;
import android.view.ViewGroup;

import app.ads.FeedBannerAdLoader;

public class FeedBannerBridge {

    public static class SingletonHolder {
        public static FeedBannerBridge instance = new FeedBannerBridge();
    }

    public static FeedBannerBridge getInstance() {
        return FeedBannerBridge.SingletonHolder.instance;
    }

    public void showBanner(Activity activity, ViewGroup container) {
        activity.runOnUiThread(container::removeAllViews);
        FeedBannerAdLoader.getInstance().loadBanner(activity, container);
    }

}
