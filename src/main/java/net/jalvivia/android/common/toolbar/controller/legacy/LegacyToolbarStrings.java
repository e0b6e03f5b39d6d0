package net.jalvivia.android.common.toolbar.controller.legacy;

/**
 * Resource ids of the legacy toolbar texts.
 */
public final class LegacyToolbarStrings {

    public static final int titleStringId = 2131951711;

    public static final int subtitleStringId = 2131953515;
}
