// Stand-in for the session-replay SDK's listener told when the visitor uid is reset.
package com.solraren.android.sdk;

public interface UidChangeListener {
    void onUidChanged();
}
