package net.jalvivia.android.gentlemanbadge;

/**
 * Drawable resource ids of the gentleman badge module.
 */
@SuppressWarnings("WeakerAccess")
public final class GentlemanBadgeDrawableIds {

    /**
     * Icon used for every badge state built by the presenters.
     */
    public static final int badgeIcon = 2131230826;

    public static final int badgeBackground = 2131231012;

}
