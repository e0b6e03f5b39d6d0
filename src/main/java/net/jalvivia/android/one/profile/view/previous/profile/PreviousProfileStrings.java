/*
 * String resource ids of the previous-profile feature: the cancel label and the description each
 * come in a male and a female form, plus one error message.
 */
package net.jalvivia.android.one.profile.view.previous.profile;

import net.jalvivia.android.R;

public final class PreviousProfileStrings {
    public static final int cancelButtonLabelMale = R.string.previous_profile_cancel_male;
    public static final int cancelButtonLabelFemale = R.string.previous_profile_cancel_female;
    public static final int descriptionMx = R.string.previous_profile_description_male;
    public static final int descriptionFx = R.string.previous_profile_description_female;
    public static final int errorMessage = R.string.previous_profile_error;
}
