/*
 * Unsubscribe outcome: a singleton done, or an error holding a string resource id.
 */
package net.jalvivia.android.socialevents.unsubscribe.presentation

import androidx.annotation.StringRes

sealed class UnsubscribeState {
    object DoneState : UnsubscribeState()
    data class ErrorState(@StringRes val message: Int) : UnsubscribeState()
}
