/*
 * Two fixed int constants, firstId and secondId, with no attached behaviour.
 */
package net.jalvivia.android.one.profile.view.nudge.to.init;

public final class NudgeInitMiscIds {
    public static final int firstId = 2131099693;
    public static final int secondId = 2131099703;
}
