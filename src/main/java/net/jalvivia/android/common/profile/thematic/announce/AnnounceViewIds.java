package net.jalvivia.android.common.profile.thematic.announce;

/**
 * Ids of the views in the thematic announce layout.
 */
public final class AnnounceViewIds {

    public static final int spaceViewId = 2131429556;

    public static final int imageViewId = 2131429714;

    public static final int titleViewId = 2131429717;

    public static final int messageViewId = 2131429719;
}
