// Stand-in for the session-replay SDK's session storage.
package com.solraren.android.sdk;

public interface SessionStorage {
}
