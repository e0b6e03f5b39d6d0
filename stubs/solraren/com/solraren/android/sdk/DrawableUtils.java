// Stand-in for the session-replay SDK's drawable helper.
package com.solraren.android.sdk;

import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

public final class DrawableUtils {
    private DrawableUtils() {
    }

    public static void tint(Drawable drawable, int color) {
        DrawableCompat.setTint(DrawableCompat.wrap(drawable).mutate(), color);
    }
}
