package net.jalvivia.android.common.profile.thematic.announce;

/**
 * Layout resource id of the thematic announce.
 */
public final class AnnounceLayoutIds {

    public static final int layoutId = 2131624304;
}
