/*
 * Drives rewarded video in two steps. preloadRewardVideo warms the mediation cache and creates the
 * TTAdNative that later requests reuse, and loadRewardVideo requests an ad and shows it once it is
 * cached. adNative doubles as the readiness flag that RewardBridge.isReady reads, so the first
 * loadRewardVideo call on a cold loader only prepares and returns without showing anything. A
 * valid reward sends eCPM data plus the transaction id to the page's close_ad, while skip and
 * close call close_ad with no argument.
 */
package app.ads;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.IMediationPreloadRequestInfo;
import com.bytedance.sdk.openadsdk.mediation.MediationPreloadRequestInfo;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.bridge.SdkBridge;

import util.Logger;

public class RewardAdLoader {

    /**
     * Created only by preloadRewardVideo and never cleared; once it is non-null, later loads may
     * proceed.
     */
    public TTAdNative adNative;
    /**
     * Latest rewarded ad; set on load and again on caching.
     */
    public TTRewardVideoAd rewardAd;

    public static class SingletonHolder {
        public static RewardAdLoader instance = new RewardAdLoader();
    }

    public static RewardAdLoader getInstance() {
        return RewardAdLoader.SingletonHolder.instance;
    }

    /**
     * Registers one preload request, covering a single mediation slot id, with the SDK's mediation
     * manager. It then creates the TTAdNative that loadRewardVideo reuses.
     */
    public void preloadRewardVideo(Activity activity, String uid, String options) {
        AdSlot adSlot = new AdSlot.Builder().build();
        List<String> mediationSlot = new ArrayList<>();
        mediationSlot.add("103000369");
        MediationPreloadRequestInfo preloadInfo = new MediationPreloadRequestInfo(7,
                adSlot, mediationSlot);
        List<IMediationPreloadRequestInfo> list = new ArrayList<>();
        list.add(preloadInfo);
        TTAdSdk.getMediationManager().preload(activity, list, 2,2);
        adNative = TTAdSdk.getAdManager().createAdNative(activity);
    }

    public void loadRewardVideo(Activity activity, String uid, String options) {
        // Not prepared yet: prepare now and skip this request
        if (adNative == null) {
            preloadRewardVideo(activity, uid, options);
            return;
        }
        // The user id goes both into the slot's user ID and into the mediation extras beside
        // options, and exactly one ad is requested.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("103000369")
                .setUserID(uid)
                .setAdCount(1)
                .setOrientation(1)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setExtraObject("userId", uid)
                        .setExtraObject("options", options)
                        .build())
                .build();
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.log("reward load onError:" + code + "," + message);
            }

            // Storing the ad here does not show it; showing happens in the caching callback.
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Logger.log("onRewardVideoAdLoad:");
                rewardAd = ad;
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                Logger.log("onRewardVideoCached:");
                rewardAd = ad;
                rewardAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Logger.log("onRewardVideoCached:onAdShow");
                    }

                    // Only a valid reward is reported. The transId value read from extraInfo is
                    // added as a transId field to the eCPM JSON sent to close_ad.
                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                        if (isRewardValid) {
                            String transId = (String) extraInfo.get("transId");
                            SdkBridge.getInstance().invokeEcpmCallbackWithTransId("close_ad", rewardAd.getMediationManager(), transId);
                        }
                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onVideoError() {

                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {

                    }

                    // Skip and close both call close_ad() with no argument, so for one ad close_ad
                    // may run once with reward data and again bare; the page function has to
                    // accept both forms.
                    @Override
                    public void onSkippedVideo() {
                        SdkBridge.getInstance().invokeJs("close_ad");
                    }

                    @Override
                    public void onAdClose() {
                        SdkBridge.getInstance().invokeJs("close_ad");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        SdkBridge.getInstance().invokeEcpmCallback("click_ad", rewardAd.getMediationManager());
                    }
                });
                // The ad is shown right after its interaction listener is set, inside the caching
                // callback, and the download listener is attached just after the show call.
                rewardAd.showRewardVideoAd(activity);
                rewardAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {

                    }

                    // Download events use the same status/msg JSON as the other loaders, with msg
                    // holding the quoted "fileName,appName" pair.
                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        SdkBridge.getInstance().invokeCallback("lisenter_downcallback", "{\"status\" : \"onDownloadActive\",\"msg\":" + JSONObject.quote(fileName + "," + appName) + "}");
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        SdkBridge.getInstance().invokeCallback("lisenter_downcallback", "{\"status\" : \"onDownloadPaused\",\"msg\":" + JSONObject.quote(fileName + "," + appName) + "}");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        SdkBridge.getInstance().invokeCallback("lisenter_downcallback", "{\"status\" : \"onDownloadFailed\",\"msg\":" + JSONObject.quote(fileName + "," + appName) + "}");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        SdkBridge.getInstance().invokeCallback("lisenter_downcallback", "{\"status\" : \"onDownloadFinished\",\"msg\":" + JSONObject.quote(fileName + "," + appName) + "}");
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        SdkBridge.getInstance().invokeCallback("lisenter_downcallback", "{\"status\" : \"onInstalled\",\"msg\":" + JSONObject.quote(fileName + "," + appName) + "}");
                    }
                });
            }

            // This caching variant takes no ad and does nothing; only the overload that receives
            // the ad triggers display.
            @Override
            public void onRewardVideoCached() {

            }
        });
    }

}
