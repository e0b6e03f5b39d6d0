// Stand-in for the session-replay SDK's snapshot of a view without children.
package com.solraren.android.sdk;

import android.view.View;

public class LeafViewSnapshot extends ViewSnapshot {
    public LeafViewSnapshot(View view) {
        super(view);
    }
}
