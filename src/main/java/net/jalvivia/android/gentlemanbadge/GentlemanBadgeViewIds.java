/*
 * Gives the badge module's title, subtitle, summary and action view ids shorter public names by
 * copying them from the generated R.id class.
 */
package net.jalvivia.android.gentlemanbadge;

/**
 * View ids of the gentleman badge module.
 */
@SuppressWarnings("WeakerAccess")
public final class GentlemanBadgeViewIds {

    public static final int badgeTitle = R.id.tv_badge_title;
    public static final int badgeSubtitle = R.id.tv_badge_subtitle;
    public static final int badgeSummary = R.id.tv_badge_summary;
    public static final int badgeAction = R.id.tv_badge_action;

}
