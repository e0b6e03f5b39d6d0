// Stand-in for the session-replay SDK's view helpers.
package com.solraren.android.sdk;

import android.view.View;
import android.widget.ImageView;

public final class ViewUtils {
    private ViewUtils() {
    }

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }

    public static void changeImage(ImageView view, int drawableId) {
        view.setImageResource(drawableId);
        view.setTag(drawableId);
    }
}
