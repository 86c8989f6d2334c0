package com.bytedance.sdk.openadsdk.mediation.manager;

import com.bytedance.sdk.openadsdk.AdSlot;

/**
 * Stand-in for the ad SDK's per-ad mediation manager, not the SDK itself. The eCPM info is built
 * from the ad's request.
 */
public class MediationBaseManager {

    private final AdSlot adSlot;

    public MediationBaseManager(AdSlot adSlot) {
        this.adSlot = adSlot;
    }

    public MediationAdEcpmInfo getShowEcpm() {
        return new MediationAdEcpmInfo(adSlot.getCodeId(),
                adSlot.getMediationAdSlot() == null ? null : adSlot.getMediationAdSlot().getExtraObjects());
    }

}
