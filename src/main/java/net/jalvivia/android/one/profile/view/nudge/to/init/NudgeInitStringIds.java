/*
 * A single fixed int constant, resourceId, with no attached behaviour.
 */
package net.jalvivia.android.one.profile.view.nudge.to.init;

public final class NudgeInitStringIds {
    public static final int resourceId = 2131820561;
}
