/*
 * Loads a full-screen video ad and shows it as soon as the SDK reports it cached, so one
 * loadInterstitial call covers both loading and display. fullScreenAd holds the most recent ad and
 * is set on load and again on caching. Only the caching callback that receives the ad attaches the
 * interaction and download listeners and then calls show. Clicks reach the page's click_ad
 * function with eCPM data, and download events reach lisenter_downcallback, both through
 * SdkBridge.
 */
package app.ads;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

import org.json.JSONObject;

import app.bridge.SdkBridge;

import util.Logger;

public class InterstitialAdLoader {

    /**
     * Most recent ad for this singleton; null until the first load succeeds, then replaced by each
     * later one.
     */
    public TTFullScreenVideoAd fullScreenAd;

    public static class SingletonHolder {
        public static InterstitialAdLoader instance = new InterstitialAdLoader();
    }

    public static InterstitialAdLoader getInstance() {
        return InterstitialAdLoader.SingletonHolder.instance;
    }

    /**
     * The request asks for muted playback at volume 0.7 with bid notification on. Errors are only
     * logged and produce no call to the page.
     */
    public void loadInterstitial(Activity activity) {
        TTAdSdk.getAdManager().createAdNative(activity).loadFullScreenVideoAd(new AdSlot.Builder()
                .setCodeId("103000185")
                .setOrientation(1)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setMuted(true)
                        .setVolume(0.7f)
                        .setBidNotify(true)
                        .build())
                .build(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.log("InterstitialFull onError code = " + code + " msg = " + message);
            }

            // Storing the ad here does not show it; display waits for the caching callback.
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                Logger.log("InterstitialFull onFullScreenVideoLoaded");
                fullScreenAd = ad;
            }

            // This caching variant takes no ad and only logs; the overload that receives the ad
            // does the work.
            @Override
            public void onFullScreenVideoCached() {
                Logger.log("InterstitialFull onFullScreenVideoCached");
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                Logger.log("InterstitialFull onFullScreenVideoCached");
                fullScreenAd = ad;
                // Show, close, complete and skip events are only logged; the bar click is the only
                // one that reaches the page.
                fullScreenAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Logger.log("InterstitialFull onAdShow");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Logger.log("InterstitialFull onAdVideoBarClick");
                        // Reads the eCPM data from the field, so it reflects whichever ad
                        // fullScreenAd holds when the click arrives.
                        SdkBridge.getInstance().invokeEcpmCallback("click_ad", fullScreenAd.getMediationManager());
                    }

                    @Override
                    public void onAdClose() {
                        Logger.log("InterstitialFull onAdClose");
                    }

                    @Override
                    public void onVideoComplete() {
                        Logger.log("InterstitialFull onVideoComplete");
                    }

                    @Override
                    public void onSkippedVideo() {
                        Logger.log("InterstitialFull onSkippedVideo");
                    }
                });
                // Download events are forwarded the same way as in the banner loader: status names
                // the event, and msg is the quoted "fileName,appName" pair.
                fullScreenAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {

                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName,
                                                 String appName) {
                        SdkBridge.getInstance().invokeCallback("lisenter_downcallback",
                                "{\"status\" : \"onDownloadActive\",\"msg\":" + JSONObject.quote(fileName + "," + appName) + "}");
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName,
                                                 String appName) {
                        SdkBridge.getInstance().invokeCallback("lisenter_downcallback",
                                "{\"status\" : \"onDownloadPaused\",\"msg\":" + JSONObject.quote(fileName + "," + appName) + "}");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName,
                                                 String appName) {
                        SdkBridge.getInstance().invokeCallback("lisenter_downcallback",
                                "{\"status\" : \"onDownloadFailed\",\"msg\":" + JSONObject.quote(fileName + "," + appName) + "}");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        SdkBridge.getInstance().invokeCallback("lisenter_downcallback",
                                "{\"status\" : \"onDownloadFinished\",\"msg\":" + JSONObject.quote(fileName + "," + appName) + "}");
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        SdkBridge.getInstance().invokeCallback("lisenter_downcallback",
                                "{\"status\" : \"onInstalled\",\"msg\":" + JSONObject.quote(fileName + "," + appName) + "}");
                    }
                });
                // The listeners are set before the show call, so events raised while the ad is
                // showing reach them.
                fullScreenAd.showFullScreenVideoAd(activity);
            }

        });
    }

}
