/*
 * Maps direction names to animation resources: left uses the step pop-enter and the step exit,
 * right uses the step enter and the step pop-exit, and bottom reuses the navigation modal
 * animations.
 */
package net.jalvivia.android.common.android;

import net.jalvivia.android.R;

/**
 * Activity transition animations, by name; "nothing" is no animation.
 */
public final class Animations {
    public static final int bottomEnter = R.anim.nav_modal_enter;
    public static final int bottomExit = R.anim.nav_modal_pop_exit;
    public static final int topEnter = R.anim.modal_top_enter;
    public static final int topExit = R.anim.modal_top_exit;
    public static final int leftEnter = R.anim.step_pop_enter;
    public static final int leftExit = R.anim.step_exit;
    public static final int rightEnter = R.anim.step_enter;
    public static final int rightExit = R.anim.step_pop_exit;
    /**
     * 0 is never a valid resource id.
     */
    public static final int nothingEnter = 0;
    public static final int nothingExit = 0;
    public static final int previousExit = R.anim.nav_common_exit;
}
