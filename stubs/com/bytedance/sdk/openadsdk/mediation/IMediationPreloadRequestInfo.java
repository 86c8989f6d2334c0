package com.bytedance.sdk.openadsdk.mediation;

import java.util.List;

/**
 * Stand-in for the ad SDK's preload request type, not the SDK itself.
 */
public interface IMediationPreloadRequestInfo {

    List<String> getCodeIds();

}
