/*
 * Copies the gentleman badge's string resource ids into public int constants, grouped as the badge
 * name, the texts for a loaded badge, the texts for an updated badge, and the push notification's
 * texts.
 */
package net.jalvivia.android.gentlemanbadge;

import net.jalvivia.android.R;

/**
 * Texts of the gentleman badge: profile badge and its push.
 */
public final class GentlemanBadgeTextIds {
    public static final int gentlemanName = R.string.gentleman_badge_name;
    public static final int loadedBasicTitle = R.string.gentleman_badge_loaded_basic_title;
    public static final int loadedBasicDescription = R.string.gentleman_badge_loaded_basic_description;
    /**
     * updatedTitle has one form, shared by the basic and the empty update descriptions that
     * follow.
     */
    public static final int updatedTitle = R.string.gentleman_badge_updated_title;
    public static final int updatedBasicDescription = R.string.gentleman_badge_updated_basic_description;
    public static final int updatedEmptyDescription = R.string.gentleman_badge_updated_empty_description;
    /**
     * The push has a title, a description and an action phrase, each its own resource.
     */
    public static final int pushTitle = R.string.gentleman_badge_push_title;
    public static final int pushDescription = R.string.gentleman_badge_push_description;
    public static final int pushActionPhrase = R.string.gentleman_badge_push_action;
}
