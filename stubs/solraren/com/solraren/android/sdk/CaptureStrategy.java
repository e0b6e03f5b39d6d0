// Stand-in for the session-replay SDK's way of capturing a screen.
package com.solraren.android.sdk;

public interface CaptureStrategy {
}
