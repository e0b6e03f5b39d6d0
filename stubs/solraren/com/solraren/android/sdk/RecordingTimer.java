// Stand-in for the session-replay SDK's recording timer.
package com.solraren.android.sdk;

public interface RecordingTimer {
}
