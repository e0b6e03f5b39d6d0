/*
 * Picks the project configuration to use. The god-mode configuration is chosen only when the
 * caller asks for it and the project settings have god mode enabled; otherwise the default is
 * used. Either way, the choice is logged.
 */
package com.solraren.android.sdk;

public class ConfigurationChooser {
    public final Logger logger = new Logger("ConfigurationProjectChooser");

    public ProjectSettings.ProjectConfig chooseConfiguration(ProjectSettings projectSettings, boolean isGodMode) {
        ProjectSettings.ProjectConfig config;
        String debugMessage;
        if (isGodMode && projectSettings.getGodMode().isEnabled()) {
            config = projectSettings.getGodModeConfiguration();
            debugMessage = "God mode configuration being used";
        } else {
            config = projectSettings.getDefaultConfiguration();
            debugMessage = "DefaultConfiguration being used";
        }
        logger.info(debugMessage);
        return config;
    }
}
