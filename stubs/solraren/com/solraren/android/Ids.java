// Resource ids of the session-replay SDK's ids, from the app's R.
package com.solraren.android;

import net.jalvivia.android.R;

public final class Ids {
    public static final int password_input = R.id.password_input;
    public static final int submit_button = R.id.submit_button;
    public static final int status_icon = R.id.status_icon;
    public static final int status_text = R.id.status_text;
    public static final int action_icon = R.id.action_icon;
    public static final int retry_button = R.id.retry_button;
    public static final int progress_bar = R.id.progress_bar;
    public static final int fab_icon = R.id.fab_icon;
}
