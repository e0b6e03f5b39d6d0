package net.jalvivia.android.common.toolbar.controller.legacy;

/**
 * Layout resource id of the legacy toolbar.
 */
public final class LegacyToolbarLayoutIds {

    public static final int layoutId = 2131624260;
}
