/*
 * Clears the container on the UI thread, then hands the activity and container to BannerAdLoader,
 * which fills the container once a banner loads.
 */
package app.bridge;

import android.app.Activity;
import android.view.ViewGroup;

import app.ads.BannerAdLoader;

public class BannerBridge {

    public static class SingletonHolder {
        public static BannerBridge instance = new BannerBridge();
    }

    public static BannerBridge getInstance() {
        return BannerBridge.SingletonHolder.instance;
    }

    public void showBanner(Activity activity, ViewGroup container) {
        activity.runOnUiThread(container::removeAllViews);
        BannerAdLoader.getInstance().loadBanner(activity, container);
    }

}
