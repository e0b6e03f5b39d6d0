/*
 * Holds drawable resource ids for the conversation screen as static int constants, so callers pick
 * a border, an interests image or a member picture through one class. Each value is only a
 * resource id, not a loaded drawable; it must be resolved through Resources or a view before it is
 * drawn.
 */
package net.jalvivia.android.inbox.conversation;

import net.jalvivia.android.R;

/** Pictures of the conversation screen. */
public final class Dimens {

  public static final int defaultBorderColors = R.drawable.conversation_border_default;
  public static final int defaultInterestsImage = R.drawable.conversation_interests_default;
  public static final int femaleDefaultPicture = R.drawable.member_placeholder_female;
  public static final int inactiveMemberPicture = R.drawable.member_suspended_icon_shape;
  public static final int maleDefaultPicture = R.drawable.member_placeholder_male;
  public static final int mutualBorderColors = R.drawable.conversation_border_mutual;
  public static final int mutualInterestsImage = R.drawable.member_mutual_match_icon;
  public static final int scamPicture = R.drawable.member_report_icon;
}
