// Stand-in for the session-replay SDK's recorded view data.
package com.solraren.android.sdk;

public interface ViewData {
    Message getPayload();

    Layout getLayout();

    boolean isEnabled();
}
