/*
 * Holds the pay card's ids as int constants: an avatar container with its image, and two button
 * and text pairs named first and second.
 */
package net.jalvivia.android.one.profile.view.previous.profile;

import net.jalvivia.android.R;

/** View ids of the previous-profile pay card (layout previous_profile_item). */
public final class PreviousProfileViewIds {
    public static final int avatarLayout = R.id.previousProfileAvatarLayout;
    public static final int avatarImage = R.id.previousProfileAvatarImage;
    public static final int firstButton = R.id.previousProfileFirstButton;
    public static final int firstText = R.id.previousProfileFirstText;
    public static final int secondButton = R.id.previousProfileSecondButton;
    public static final int secondText = R.id.previousProfileSecondText;
}
