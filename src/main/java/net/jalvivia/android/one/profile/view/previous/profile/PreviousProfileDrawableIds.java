package net.jalvivia.android.one.profile.view.previous.profile;

public final class PreviousProfileDrawableIds {
    /**
     * Same values as NudgeInitDrawableIds firstId and secondId, kept as separate constants.
     */
    public static final int firstId = 2131231323;
    public static final int secondId = 2131231325;
}
