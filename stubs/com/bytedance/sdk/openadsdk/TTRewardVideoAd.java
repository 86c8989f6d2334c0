/*
 * Showing only sets shown and calls onAdShow; no video plays, and reward and close come only from
 * tests, unlike the real SDK.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

/**
 * Stand-in for the ad SDK's reward video ad, not the SDK itself. Showing reports it shown; tests
 * fire the rest through the listeners it holds.
 */
public class TTRewardVideoAd {

    public RewardAdInteractionListener interactionListener;
    public TTAppDownloadListener downloadListener;
    public boolean shown;
    private final MediationBaseManager mediationManager;

    public TTRewardVideoAd(AdSlot adSlot) {
        mediationManager = new MediationBaseManager(adSlot);
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();

        void onAdClose();

        void onAdVideoBarClick();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        interactionListener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        shown = true;
        if (interactionListener != null) {
            interactionListener.onAdShow();
        }
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }

}
