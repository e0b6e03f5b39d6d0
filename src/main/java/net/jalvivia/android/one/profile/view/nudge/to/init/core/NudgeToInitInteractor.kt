/*
 * Loads the nudge-to-init for an aboId and returns nothing to the caller.
 */
package net.jalvivia.android.one.profile.view.nudge.to.init.core

interface NudgeToInitInteractor {
    fun load(aboId: String)
}
