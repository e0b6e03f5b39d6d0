// Stand-in for the session-replay SDK's setting names.
package com.solraren.android.sdk;

public enum PreferencesKey {
    CLIENT_MODE_STATIC_SNAPSHOT_MODE,
    DEVELOPER_MODE_ACTIVATED
}
