// Resource ids of the session-replay SDK's layouts, from the app's R.
package com.solraren.android;

import net.jalvivia.android.R;

public final class Layouts {
    public static final int developer_activation = R.layout.developer_activation;
    public static final int fab = R.layout.fab;
    public static final int fab_panel = R.layout.fab_panel;
}
