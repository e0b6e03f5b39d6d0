/*
 * Aliases two entries from the app R class: tooltipShift is a color id, and dimenSecond is a
 * dimension id.
 */
package net.jalvivia.android.one.profile.view.member;

public final class MemberDimensIds {

  public static final int tooltipShift = net.jalvivia.android.R.color.member_previous_profile_tooltip;

  public static final int dimenSecond = net.jalvivia.android.R.dimen.member_fab_scale_scrolled;
}
