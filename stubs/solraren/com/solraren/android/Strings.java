// Resource ids of the session-replay SDK's strings, from the app's R.
package com.solraren.android;

import net.jalvivia.android.R;

public final class Strings {
    public static final int snapshot_loading = R.string.snapshot_loading;
    public static final int static_snapshot_loading = R.string.static_snapshot_loading;
    public static final int snapshot_failed = R.string.snapshot_failed;
    public static final int static_snapshot_failed = R.string.static_snapshot_failed;
    public static final int snapshot_success = R.string.snapshot_success;
    public static final int static_snapshot_success = R.string.static_snapshot_success;
}
