package net.jalvivia.android.common.toolbar.controller.legacy;

/**
 * Resource ids used by the legacy toolbar.
 */
public final class LegacyToolbarViewIds {

    public static final int toolbarTitleViewId = 2131230899;

    public static final int toolbarIconViewId = 2131231300;
}
