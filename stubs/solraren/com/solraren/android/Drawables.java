// Resource ids of the session-replay SDK's drawables, from the app's R.
package com.solraren.android;

import net.jalvivia.android.R;

public final class Drawables {
    public static final int fab_icon = R.drawable.fab_icon;
    public static final int fab_icon_static = R.drawable.fab_icon_static;
    public static final int status_failed = R.drawable.status_failed;
    public static final int status_success = R.drawable.status_success;
}
