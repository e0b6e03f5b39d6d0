/*
 * Outcome of an announce save as two singleton states without payload.
 */
package net.jalvivia.android.profile.essay.put.presentation

sealed class EssayState {
    object Saved : EssayState()
    object Error : EssayState()
}
