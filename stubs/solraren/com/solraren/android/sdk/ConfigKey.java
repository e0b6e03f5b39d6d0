// Stand-in for the session-replay SDK's feature setting names.
package com.solraren.android.sdk;

public enum ConfigKey {
    SESSION_REPLAY_DEFAULT_MASKING
}
