/*
 * Two public integer constants whose values match placeholderFemale and placeholderMale in
 * ProfileCardDrawables.
 */
package net.jalvivia.android.profile;

public final class ProfileIds {

    public static final int placeholderFemale = 2131231323;
    public static final int placeholderMale = 2131231325;

}
