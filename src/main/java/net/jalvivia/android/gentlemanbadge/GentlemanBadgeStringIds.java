package net.jalvivia.android.gentlemanbadge;

/**
 * Resource ids of the gentleman badge module.
 */
@SuppressWarnings("WeakerAccess")
public final class GentlemanBadgeStringIds {

    /**
     * Literal ids; callers must resolve them with the Resources getter for the matching type.
     */
    public static final int badgeTextColor = 2131623973;

    public static final int badgeLabelColor = 2131624176;

}
