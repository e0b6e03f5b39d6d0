// Stand-in for the session-replay SDK's activity lifecycle callbacks.
package com.solraren.android.sdk;

public interface ActivityCallbacks {
}
