// Stand-in for the session-replay SDK's session timer.
package com.solraren.android.sdk;

public interface SessionTimer {
}
