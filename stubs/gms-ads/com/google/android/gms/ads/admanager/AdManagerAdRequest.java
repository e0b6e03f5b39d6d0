// Stand-in for Google Ad Manager's ad request: keeps its targeting and extras in memory.
package com.google.android.gms.ads.admanager;

import android.os.Bundle;
import java.util.HashMap;
import java.util.Map;

public final class AdManagerAdRequest {
    /**
     * Read as plain maps here; the SDK's request gives its custom targeting through
     * getCustomTargeting() as a Bundle.
     */
    public final Map<String, String> customTargeting;
    public final Map<Class<?>, Bundle> networkExtras;

    private AdManagerAdRequest(Builder builder) {
        customTargeting = new HashMap<>(builder.customTargeting);
        networkExtras = new HashMap<>(builder.networkExtras);
    }

    public static final class Builder {
        private final Map<String, String> customTargeting = new HashMap<>();
        private final Map<Class<?>, Bundle> networkExtras = new HashMap<>();

        public Builder addCustomTargeting(String key, String value) {
            customTargeting.put(key, value);
            return this;
        }

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            networkExtras.put(adapterClass, extras);
            return this;
        }

        public AdManagerAdRequest build() {
            return new AdManagerAdRequest(this);
        }
    }
}
