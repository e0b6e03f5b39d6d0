package net.jalvivia.android.app.utils;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import net.jalvivia.android.utils.helpers.ColorHelper;

/**
 * Recolours a toolbar as the content under it scrolls: its background fades in, and its texts move
 * from one colour to another.
 */
public final class ToolbarUtils {

    private ToolbarUtils() {
    }

    /**
     * A progress of 0 leaves the background transparent; 1 or more makes it opaque.
     */
    public static void updateBackground(Toolbar toolbar, float progress) {
        Drawable background = toolbar.getBackground();
        if (background != null) {
            background.mutate().setAlpha(Math.round(255 * Math.max(0f, Math.min(progress, 1f))));
        }
    }

    /**
     * The texts of the toolbar, its own and those of its custom views, take the colour between
     * from (ratio 0) and to (ratio 1).
     */
    public static void updateColors(Toolbar toolbar, float ratio, int from, int to) {
        int color = new ColorHelper().blend(from, to, ratio);
        toolbar.setTitleTextColor(color);
        toolbar.setSubtitleTextColor(color);
        tintTexts(toolbar, color);
    }

    private static void tintTexts(View view, int color) {
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                tintTexts(group.getChildAt(i), color);
            }
        }
    }
}
