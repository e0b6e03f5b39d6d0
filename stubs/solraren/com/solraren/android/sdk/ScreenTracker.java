// Stand-in for the session-replay SDK's screen tracker.
package com.solraren.android.sdk;

public interface ScreenTracker {
}
