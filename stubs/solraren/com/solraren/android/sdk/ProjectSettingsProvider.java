// Stand-in for the session-replay SDK's source of the project settings, null until the SDK's server has sent them.
package com.solraren.android.sdk;

public interface ProjectSettingsProvider {
    ProjectSettings getProjectSettings();
}
