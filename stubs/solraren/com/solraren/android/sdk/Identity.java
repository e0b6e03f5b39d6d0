// Stand-in for the session-replay SDK's identity of the recorded app.
package com.solraren.android.sdk;

public interface Identity {
    String getIdentifier();

    String getDisplayName();
}
