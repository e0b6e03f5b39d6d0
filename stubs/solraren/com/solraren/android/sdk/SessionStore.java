// Stand-in for the session-replay SDK's store of the current session.
package com.solraren.android.sdk;

public interface SessionStore {
}
