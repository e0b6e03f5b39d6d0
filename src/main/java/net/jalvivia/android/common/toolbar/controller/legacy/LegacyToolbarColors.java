package net.jalvivia.android.common.toolbar.controller.legacy;

/**
 * Resource ids used by the legacy toolbar.
 */
public final class LegacyToolbarColors {

    public static final int toolbarBackgroundColorId = 2131099692;
}
