package com.bytedance.sdk.openadsdk.mediation;

import com.bytedance.sdk.openadsdk.AdSlot;

import java.util.List;

/**
 * Stand-in for the ad SDK's preload request, not the SDK itself: one ad type, a request and the
 * code ids to preload.
 */
public class MediationPreloadRequestInfo implements IMediationPreloadRequestInfo {

    private final List<String> codeIds;

    public MediationPreloadRequestInfo(int adType, AdSlot adSlot, List<String> codeIds) {
        this.codeIds = codeIds;
    }

    @Override
    public List<String> getCodeIds() {
        return codeIds;
    }

}
