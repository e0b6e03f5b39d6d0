/*
 * Pairs an enter and an exit animation resource for each direction a screen can slide in from,
 * with NOTHING as a no-motion pair. ModalActivity plays the enter animation when its screen opens
 * and the exit animation when it pauses.
 */
package net.jalvivia.android.app.models.enums;

import androidx.annotation.AnimRes;

import net.jalvivia.android.common.android.Animations;

@Deprecated
public enum ActivityTransition {
    BOTTOM(Animations.bottomEnter, Animations.bottomExit),
    TOP(Animations.topEnter, Animations.topExit),
    LEFT(Animations.leftEnter, Animations.leftExit),
    RIGHT(Animations.rightEnter, Animations.rightExit),
    NOTHING(Animations.nothingEnter, Animations.nothingExit);
    public final int enterAnim;
    public final int exitAnim;

    ActivityTransition(@AnimRes int p_enterAnim, @AnimRes int p_exitAnim) {
        this.enterAnim = p_enterAnim;
        this.exitAnim = p_exitAnim;
    }

    public
    @AnimRes
    int getEnterAnim() {
        return enterAnim;
    }

    public
    @AnimRes
    int getExitAnim() {
        return exitAnim;
    }
}
