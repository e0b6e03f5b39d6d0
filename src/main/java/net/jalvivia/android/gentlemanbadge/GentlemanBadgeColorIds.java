package net.jalvivia.android.gentlemanbadge;

/**
 * Color resource ids of the gentleman badge module.
 */
@SuppressWarnings("WeakerAccess")
public final class GentlemanBadgeColorIds {

    /**
     * Kept as a literal, not an R reference, so it must match the id the resource gets at build
     * time.
     */
    public static final int badgeColor = 2131099703;

}
