/*
 * nudgeInitLayout is the layout id NudgeInitLayoutBinding.inflate passes to the inflater.
 */
package net.jalvivia.android.one.profile.view.nudge.to.init;

public final class NudgeInitLayoutIds {
    public static final int firstId = 2131624441;
    public static final int nudgeInitLayout = 2131624443;
}
