// Stand-in for the session-replay SDK's client-mode settings service.
package com.solraren.android.sdk;

public interface SettingsService {
}
