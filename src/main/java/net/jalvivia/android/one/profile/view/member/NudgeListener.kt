/*
 * Single callback signalling that the nudge was dismissed.
 */
package net.jalvivia.android.one.profile.view.member

interface NudgeListener {

    fun onNudgeDismissed()
}
