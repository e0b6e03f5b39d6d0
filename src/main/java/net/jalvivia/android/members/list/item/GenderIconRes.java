package net.jalvivia.android.members.list.item;

/**
 * Drawables of a member row: the gender placeholders and the online icon beside the title.
 */
public final class GenderIconRes {

  public static final int icon = R.drawable.member_online_icon;
  public static final int female = R.drawable.member_placeholder_female;
  public static final int femaleAlternate = R.drawable.member_placeholder_female_alternate;
  public static final int male = R.drawable.member_placeholder_male;
  public static final int maleAlternate = R.drawable.member_placeholder_male_alternate;
}
