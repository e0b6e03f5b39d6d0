// Stand-in for the session-replay SDK's store of recorded events.
package com.solraren.android.sdk;

public interface EventStore {
}
