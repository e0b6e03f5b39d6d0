package net.jalvivia.android.one.profile.view.previous.profile;

public final class PreviousProfileDrawableIds {
    /**
     * Same values as NudgeInitDrawableIds firstId and secondId, kept as separate constants.
     */
    public static final int firstId = net.jalvivia.android.R.drawable.placeholder_female;
    public static final int secondId = net.jalvivia.android.R.drawable.placeholder_male;
}
