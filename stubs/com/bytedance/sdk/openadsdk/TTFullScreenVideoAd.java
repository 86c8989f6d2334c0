/*
 * Showing here only sets shown and calls onAdShow; the real SDK plays a video and fires the other
 * callbacks itself.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

/**
 * Stand-in for the ad SDK's full-screen video ad, not the SDK itself. Showing reports it shown;
 * tests fire the rest through the listeners it holds.
 */
public class TTFullScreenVideoAd {

    public FullScreenVideoAdInteractionListener interactionListener;
    public TTAppDownloadListener downloadListener;
    public boolean shown;
    private final MediationBaseManager mediationManager;

    public TTFullScreenVideoAd(AdSlot adSlot) {
        mediationManager = new MediationBaseManager(adSlot);
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        interactionListener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        shown = true;
        if (interactionListener != null) {
            interactionListener.onAdShow();
        }
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }

}
