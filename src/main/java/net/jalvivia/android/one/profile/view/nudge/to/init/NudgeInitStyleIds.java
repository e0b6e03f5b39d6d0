/*
 * A single fixed int constant, resourceId, grouped alone in its class.
 */
package net.jalvivia.android.one.profile.view.nudge.to.init;

public final class NudgeInitStyleIds {
    public static final int resourceId = 2132017470;
}
