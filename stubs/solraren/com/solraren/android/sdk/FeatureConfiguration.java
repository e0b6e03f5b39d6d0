// Stand-in for the session-replay SDK's feature settings: they come from the SDK's server, which is not reached, so every key reads its default.
package com.solraren.android.sdk;

public class FeatureConfiguration {
    public boolean getBoolean(ConfigKey key, boolean defaultValue) {
        return defaultValue;
    }
}
