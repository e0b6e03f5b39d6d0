// Stand-in for the session-replay SDK's configuration item: its uid settings, when present.
package com.solraren.android.sdk;

public class ConfigItem {
    private final UidSettings uidSettings;

    public ConfigItem(UidSettings uidSettings) {
        this.uidSettings = uidSettings;
    }

    public UidSettings getUidSettings() {
        return uidSettings;
    }

    public static class UidSettings {
        public final int status;

        public UidSettings(int status) {
            this.status = status;
        }
    }
}
