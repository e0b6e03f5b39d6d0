/*
 * Gives the member card's string ids short names. The texts about the member come as male and
 * female pairs.
 */
package net.jalvivia.android.one.profile.view.member;

import net.jalvivia.android.R;

/** String ids of the member card's placeholder texts and previous-profile tooltip. */
public final class MemberStringIds {
    /**
     * Suspended has one title and a description for each gender.
     */
    public static final int suspendedTitle = R.string.member_suspended_title;
    public static final int suspendedDescriptionMale = R.string.member_suspended_description_male;
    public static final int suspendedDescriptionFemale = R.string.member_suspended_description_female;
    /**
     * Scam has a title and a single description, with no gender variant.
     */
    public static final int scamTitle = R.string.member_scam_title;
    public static final int scamDescription = R.string.member_scam_description;
    /**
     * Closed has only gendered descriptions and no title of its own here.
     */
    public static final int closedDescriptionMale = R.string.member_closed_description_male;
    public static final int closedDescriptionFemale = R.string.member_closed_description_female;
    /**
     * The previous-profile tooltip also comes in one variant per gender.
     */
    public static final int tooltipMale = R.string.member_previous_profile_tooltip_male;
    public static final int tooltipFemale = R.string.member_previous_profile_tooltip_female;
}
