package com.bytedance.sdk.openadsdk.mediation;

import android.content.Context;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the ad SDK's mediation manager, not the SDK itself. preload records the code ids
 * it was asked to preload.
 */
public class MediationManager {

    public final Set<String> preloadedCodeIds = new HashSet<>();

    public void preload(Context context, List<IMediationPreloadRequestInfo> requests, int parallelNum,
                        int requestIntervalS) {
        for (IMediationPreloadRequestInfo request : requests) {
            preloadedCodeIds.addAll(request.getCodeIds());
        }
    }

}
