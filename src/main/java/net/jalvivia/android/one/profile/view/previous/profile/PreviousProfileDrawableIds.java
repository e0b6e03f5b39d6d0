package net.jalvivia.android.one.profile.view.previous.profile;

public final class PreviousProfileDrawableIds {
    /**
     * Same values as NudgeInitDrawableIds placeholderFemale and placeholderMale, kept as separate constants.
     */
    public static final int placeholderFemale = 2131231323;
    public static final int placeholderMale = 2131231325;
}
