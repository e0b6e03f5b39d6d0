// Resource ids of the session-replay SDK's colors, from the app's R.
package com.solraren.android;

import net.jalvivia.android.R;

public final class Colors {
    public static final int progress = R.color.progress;
}
