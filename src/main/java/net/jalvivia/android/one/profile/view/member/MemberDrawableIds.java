/*
 * Holds four drawable resource ids as literal integers rather than as references into the R class.
 */
package net.jalvivia.android.one.profile.view.member;

public final class MemberDrawableIds {

  public static final int disabledPlaceholder = 2131231031;

  public static final int scamPlaceholder = 2131231072;

  public static final int placeholderFemale = 2131231323;

  public static final int placeholderMale = 2131231325;
}
