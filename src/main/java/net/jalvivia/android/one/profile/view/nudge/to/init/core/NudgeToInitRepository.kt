/*
 * Fetches the nudge-to-init for an aboId, throwing NudgeToInitException when the load fails.
 */
package net.jalvivia.android.one.profile.view.nudge.to.init.core

interface NudgeToInitRepository {
    @Throws(NudgeToInitException::class)
    fun getNudgeToInit(aboId: String): NudgeToInit
}
