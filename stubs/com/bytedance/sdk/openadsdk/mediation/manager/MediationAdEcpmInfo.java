package com.bytedance.sdk.openadsdk.mediation.manager;

import java.util.Map;

/**
 * Stand-in for the ad SDK's eCPM info, not the SDK itself. It knows only what the request gave:
 * the slot id and the custom data; every other field is null.
 */
public class MediationAdEcpmInfo {

    private final String slotId;
    private final Map<String, Object> customData;

    public MediationAdEcpmInfo(String slotId, Map<String, Object> customData) {
        this.slotId = slotId;
        this.customData = customData;
    }

    public String getSlotId() {
        return slotId;
    }

    public Map<String, Object> getCustomData() {
        return customData;
    }

    public String getSdkName() {
        return null;
    }

    public String getCustomSdkName() {
        return null;
    }

    public String getEcpm() {
        return null;
    }

    public String getReqBiddingType() {
        return null;
    }

    public String getErrorMsg() {
        return null;
    }

    public String getRequestId() {
        return null;
    }

    public String getRitType() {
        return null;
    }

    public String getAbTestId() {
        return null;
    }

    public String getScenarioId() {
        return null;
    }

    public String getSegmentId() {
        return null;
    }

    public String getChannel() {
        return null;
    }

    public String getSubChannel() {
        return null;
    }

}
