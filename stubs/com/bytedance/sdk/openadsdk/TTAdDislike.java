package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the ad SDK's dislike types, not the SDK itself.
 */
public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onSelected(int position, String msg, boolean isAutoClose);

        void onCancel();

        void onShow();
    }

}
