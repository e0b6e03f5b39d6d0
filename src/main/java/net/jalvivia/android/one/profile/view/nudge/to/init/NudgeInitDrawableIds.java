package net.jalvivia.android.one.profile.view.nudge.to.init;

/**
 * Same values as PreviousProfileDrawableIds; the two classes don't share them, so edit both
 * together.
 */
public final class NudgeInitDrawableIds {
    public static final int firstId = net.jalvivia.android.R.drawable.placeholder_female;
    public static final int secondId = net.jalvivia.android.R.drawable.placeholder_male;
    public static final int thirdId = 2131231356;
}
