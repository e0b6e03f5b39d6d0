// Stand-in for the session-replay SDK's dispatcher of recorded events.
package com.solraren.android.sdk;

public interface EventDispatcher {
}
