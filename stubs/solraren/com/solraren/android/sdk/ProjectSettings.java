// Stand-in for the session-replay SDK's project settings: a default configuration and a god mode one.
package com.solraren.android.sdk;

public class ProjectSettings {
    private final GodMode godMode;
    private final ProjectConfig defaultConfiguration;
    private final ProjectConfig godModeConfiguration;

    public ProjectSettings(GodMode godMode, ProjectConfig defaultConfiguration, ProjectConfig godModeConfiguration) {
        this.godMode = godMode;
        this.defaultConfiguration = defaultConfiguration;
        this.godModeConfiguration = godModeConfiguration;
    }

    public GodMode getGodMode() {
        return godMode;
    }

    public ProjectConfig getDefaultConfiguration() {
        return defaultConfiguration;
    }

    public ProjectConfig getGodModeConfiguration() {
        return godModeConfiguration;
    }

    public static class GodMode {
        private final boolean enabled;

        public GodMode(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }

    public static class ProjectConfig {
        private final RecordingSettings recordingSettings;

        public ProjectConfig(RecordingSettings recordingSettings) {
            this.recordingSettings = recordingSettings;
        }

        public RecordingSettings getRecordingSettings() {
            return recordingSettings;
        }
    }

    public static class RecordingSettings {
        private final boolean disabled;

        public RecordingSettings(boolean disabled) {
            this.disabled = disabled;
        }

        public boolean isDisabled() {
            return disabled;
        }
    }
}
