/*
 * Requests one express banner from the ad SDK, places its view in a container the caller supplies,
 * and reports the ad's click, dismiss and download events to the web page through SdkBridge. The
 * loader is a process-wide singleton. Each loadBanner call builds a fresh request and, on success,
 * replaces bannerAd with the new ad. Results arrive through SDK callbacks, so the container is
 * filled after loadBanner returns, not during it. Clicks send eCPM data to the page's click_ad
 * function, and download progress goes to lisenter_downcallback as a small JSON string.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

import java.util.List;

import org.json.JSONObject;

import app.bridge.SdkBridge;

import util.DeviceUtils;
import util.Logger;

public class BannerAdLoader {

    /**
     * Latest banner the SDK handed back; null until the first successful load and overwritten by
     * every later one.
     */
    public TTNativeExpressAd bannerAd;

    /**
     * The holder class creates the single instance the first time getInstance touches it.
     */
    public static class SingletonHolder {
        public static BannerAdLoader instance = new BannerAdLoader();
    }

    public static BannerAdLoader getInstance() {
        return BannerAdLoader.SingletonHolder.instance;
    }

    /**
     * Asks for a banner as wide as the screen and 90 dp tall (converted to pixels by DeviceUtils),
     * with the close button allowed. Nothing is returned here; the outcome only shows up in the
     * listener below.
     */
    public void loadBanner(Activity activity, ViewGroup container) {
        TTAdSdk.getAdManager().createAdNative(activity).loadBannerExpressAd(new AdSlot.Builder()
                .setCodeId("103000570")
                .setOrientation(2)
                .setImageAcceptedSize(DeviceUtils.getScreenWidth(activity), DeviceUtils.dpToPx(activity, 90f))
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setAllowShowCloseBtn(true)
                        .build())
                .build(), new TTAdNative.NativeExpressAdListener() {
            // Load failures are only logged, and the container keeps whatever it already held.
            @Override
            public void onError(int code, String msg) {
                Logger.log("banner load onError:" + code + "," + msg);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list counts as no fill and leaves the container untouched.
                if (ads == null || ads.size() <= 0) {
                    Logger.log("banner load success, but list is null");
                    return;
                }
                Logger.log("banner load success");
                // Only the first ad is used, even if the list holds more.
                TTNativeExpressAd ad = ads.get(0);
                bannerAd = ad;
                // The handlers below capture the local ad rather than the field, so a later load
                // that replaces bannerAd does not redirect this ad's clicks or dismissal to the
                // newer one.
                bannerAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Logger.log("banner clicked");
                        // Reports the eCPM info of the banner that was clicked.
                        SdkBridge.getInstance().invokeEcpmCallback("click_ad", ad.getMediationManager());
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Logger.log("banner showed");
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        Logger.log("banner renderFail, errCode" + code + ", errMsg: " + msg);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        Logger.log("banner render success");
                    }
                });
                // The dislike dialog is bound to the activity that was passed to loadBanner.
                bannerAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int position, String msg, boolean isAutoClose) {
                        Logger.log("banner closed");
                        // Once the user picks a reason, the ad's view leaves the container and
                        // the ad is destroyed.
                        if (container != null) {
                            container.removeView(ad.getExpressAdView());
                        }
                        ad.destroy();
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onShow() {

                    }
                });
                bannerAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {

                    }

                    // Each download event becomes a lisenter_downcallback call whose status names
                    // the event and whose msg is the joined "fileName,appName" text escaped by
                    // JSONObject.quote. For example, a.apk and Game give {"status" :
                    // "onDownloadActive","msg":"a.apk,Game"}.
                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName,
                                                 String appName) {
                        SdkBridge.getInstance().invokeCallback(
                                "lisenter_downcallback",
                                "{\"status\" : \"onDownloadActive\",\"msg\":" + JSONObject.quote(fileName + "," + appName) + "}");
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName,
                                                 String appName) {
                        SdkBridge.getInstance().invokeCallback(
                                "lisenter_downcallback",
                                "{\"status\" : \"onDownloadPaused\",\"msg\":" + JSONObject.quote(fileName + "," + appName) + "}");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName,
                                                 String appName) {
                        SdkBridge.getInstance().invokeCallback(
                                "lisenter_downcallback",
                                "{\"status\" : \"onDownloadFailed\",\"msg\":" + JSONObject.quote(fileName + "," + appName) + "}");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        SdkBridge.getInstance().invokeCallback(
                                "lisenter_downcallback",
                                "{\"status\" : \"onDownloadFinished\",\"msg\":" + JSONObject.quote(fileName + "," + appName) + "}");
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        SdkBridge.getInstance().invokeCallback(
                                "lisenter_downcallback",
                                "{\"status\" : \"onInstalled\",\"msg\":" + JSONObject.quote(fileName + "," + appName) + "}");
                    }
                });
                // Clearing before adding keeps at most one banner in the container. If the ad has
                // no view or no container was given, nothing is shown, but the listeners stay
                // attached.
                View expressView = bannerAd.getExpressAdView();
                if (expressView != null && container != null) {
                    container.removeAllViews();
                    container.addView(expressView);
                }
            }
        });
    }

}
