// Stand-in for the session-replay SDK's store of the visitor uid.
package com.solraren.android.sdk;

public interface UidStore {
    String getUid();

    void setUid(String uid);
}
