/*
 * Receives either the loaded nudge-to-init with its receiver aboId, or the load error.
 */
package net.jalvivia.android.one.profile.view.nudge.to.init.core

interface NudgeToInitPresenter {
    fun present(nudgeToInit: NudgeToInit, receiverAboId: String)
    fun onError(e: NudgeToInitException)
}
