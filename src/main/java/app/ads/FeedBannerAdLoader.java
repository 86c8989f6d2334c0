/*
 * Requests one express ad from the ad SDK under the banner's code id. When the answer comes, it
 * keeps the first ad and hooks a listener that logs its events and passes clicks to SdkBridge as
 * click_ad. It then puts the ad's view into the container. Tests replace SingletonHolder.instance,
 * which getInstance reads at each call.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

import java.util.List;

import app.bridge.SdkBridge;

import util.Logger;

/**
 * Loads one feed express ad per call and places its view in the given container. feedAd holds
 * only the most recently loaded ad.
 */
public class FeedBannerAdLoader {

    public TTNativeExpressAd feedAd;

    public static class SingletonHolder {
        /**
         * Public and non-final so tests can install a fresh loader; getInstance returns whatever
         * is stored here at the moment it is called.
         */
        public static FeedBannerAdLoader instance = new FeedBannerAdLoader();
    }

    public static FeedBannerAdLoader getInstance() {
        return FeedBannerAdLoader.SingletonHolder.instance;
    }

    /**
     * Returns at once, and the result arrives later through the listener. On an error or an empty
     * list nothing changes, so an earlier ad and its view stay as they were.
     */
    public void loadBanner(Activity activity, ViewGroup container) {
        // No feed slot id is known; the banner's code id is used.
        TTAdSdk.getAdManager().createAdNative(activity).loadNativeExpressAd(new AdSlot.Builder()
                .setCodeId("103000570")
                .setAdCount(1)
                .setMediationAdSlot(new MediationAdSlot.Builder().build())
                .build(), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String msg) {
                Logger.log("feed load onError:" + code + "," + msg);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() <= 0) {
                    Logger.log("feed load success, but list is null");
                    return;
                }
                Logger.log("feed load success");
                TTNativeExpressAd ad = ads.get(0);
                feedAd = ad;
                feedAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Logger.log("feed clicked");
                        // Uses the captured ad, not feedAd, so a click reports the ad that was
                        // clicked even after a later load has replaced feedAd.
                        SdkBridge.getInstance().invokeEcpmCallback("click_ad", ad.getMediationManager());
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Logger.log("feed showed");
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        Logger.log("feed renderFail, errCode" + code + ", errMsg: " + msg);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        Logger.log("feed render success");
                    }
                });
                View expressView = feedAd.getExpressAdView();
                // With no view or no container, the ad is still kept in feedAd but is not shown.
                if (expressView != null && container != null) {
                    // Clearing first keeps a single child, so repeated loads replace the view
                    // instead of stacking; it also removes any other banner already placed in this
                    // container.
                    container.removeAllViews();
                    container.addView(expressView);
                }
            }
        });
    }

}
