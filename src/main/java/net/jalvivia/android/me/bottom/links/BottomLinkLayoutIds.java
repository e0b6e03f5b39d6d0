package net.jalvivia.android.me.bottom.links;

/**
 * Layout resource IDs for the bottom link view.
 */
public final class BottomLinkLayoutIds {

    /** Bottom link layout, inflated into its parent. */
    public static final int layoutId = 2131624383;
}
