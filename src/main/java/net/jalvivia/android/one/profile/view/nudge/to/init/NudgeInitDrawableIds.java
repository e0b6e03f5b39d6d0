/*
 * Three fixed int constants; the placeholder pair differs in value by two.
 */
package net.jalvivia.android.one.profile.view.nudge.to.init;

public final class NudgeInitDrawableIds {
    public static final int placeholderFemale = 2131231323;
    public static final int placeholderMale = 2131231325;
    public static final int thirdId = 2131231356;
}
