// Stand-in for the session-replay SDK's server configuration: its named on/off flags.
package com.solraren.android.sdk;

public final class RemoteConfig {
    private RemoteConfig() {
    }

    public static class Flag {
        private final String name;
        private final Boolean enabled;

        public Flag(String name, Boolean enabled) {
            this.name = name;
            this.enabled = enabled;
        }

        public String getName() {
            return name;
        }

        public Boolean getEnabled() {
            return enabled;
        }
    }
}
