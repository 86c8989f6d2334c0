/*
 * The view is a blank View whose click fires onAdClicked; nothing renders, and the render, show
 * and dislike callbacks fire only from tests, unlike the real SDK.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

/**
 * Stand-in for the ad SDK's express ad, not the SDK itself. A click on its view fires the click;
 * tests fire the rest through the listeners it holds. destroy releases the view.
 */
public class TTNativeExpressAd {

    public ExpressAdInteractionListener interactionListener;
    public TTAdDislike.DislikeInteractionCallback dislikeCallback;
    public TTAppDownloadListener downloadListener;
    private final MediationBaseManager mediationManager;
    private View expressView;

    public TTNativeExpressAd(Context context, AdSlot adSlot) {
        mediationManager = new MediationBaseManager(adSlot);
        expressView = new View(context);
        expressView.setOnClickListener(view -> {
            if (interactionListener != null) {
                interactionListener.onAdClicked(view, 0);
            }
        });
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        interactionListener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    public View getExpressAdView() {
        return expressView;
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }

    public void destroy() {
        expressView = null;
    }

}
