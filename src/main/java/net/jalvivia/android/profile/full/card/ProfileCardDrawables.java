/*
 * Holds four integer constants, two of which share their values with ProfileIds.
 */
package net.jalvivia.android.profile.full.card;

public final class ProfileCardDrawables {

    public static final int placeholderDrawableId = 2131231031;
    public static final int avatarDrawableId = 2131231072;

    public static final int placeholderFemale = 2131231323;
    public static final int placeholderMale = 2131231325;

}
