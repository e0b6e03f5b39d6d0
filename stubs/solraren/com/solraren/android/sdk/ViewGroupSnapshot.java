// Stand-in for the session-replay SDK's snapshot of a container view.
package com.solraren.android.sdk;

import android.view.ViewGroup;

public class ViewGroupSnapshot extends ViewSnapshot {
    public ViewGroupSnapshot(ViewGroup view) {
        super(view);
    }
}
