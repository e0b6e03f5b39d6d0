/*
 * Exposes the layer popup's view ids as static fields, so code that looks up those views can use
 * these names instead of R.id.
 */
package net.jalvivia.android.common.layers;

import net.jalvivia.android.R;

/**
 * View ids of the layer popup.
 */
public final class LayersViewIds {
    public static final int actionButtonId = R.id.layers_action_button;
    public static final int closeButtonId = R.id.layers_close_button;
    public static final int iconId = R.id.layers_icon;
    public static final int subtitleTextId = R.id.layers_subtitle;
    public static final int titleTextId = R.id.layers_title;
}
