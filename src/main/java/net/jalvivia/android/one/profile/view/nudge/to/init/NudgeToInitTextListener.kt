package net.jalvivia.android.one.profile.view.nudge.to.init

/**
 * Receives the first message typed in the nudge-to-init layer.
 */
interface NudgeToInitTextListener {
    fun submit(text: String)
}
