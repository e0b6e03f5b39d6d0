// Stand-in for the session-replay SDK's session settings.
package com.solraren.android.sdk;

public interface SessionConfig {
}
