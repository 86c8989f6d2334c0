package com.bytedance.sdk.openadsdk.mediation.ad;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the ad SDK's mediation request options, not the SDK itself. It keeps the extra
 * objects, which the stand-in's eCPM info carries as custom data.
 */
public class MediationAdSlot {

    private final Map<String, Object> extraObjects = new HashMap<>();

    public Map<String, Object> getExtraObjects() {
        return extraObjects;
    }

    public static class Builder {

        private final MediationAdSlot slot = new MediationAdSlot();

        public Builder setExtraObject(String key, Object value) {
            slot.extraObjects.put(key, value);
            return this;
        }

        public Builder setAllowShowCloseBtn(boolean allow) {
            return this;
        }

        public Builder setMuted(boolean muted) {
            return this;
        }

        public Builder setVolume(float volume) {
            return this;
        }

        public Builder setBidNotify(boolean bidNotify) {
            return this;
        }

        public MediationAdSlot build() {
            return slot;
        }
    }

}
