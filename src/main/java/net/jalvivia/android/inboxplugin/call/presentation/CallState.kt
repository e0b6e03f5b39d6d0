/*
 * Models the call view's two outcomes: a room's icon resource and message text, or an error with
 * no data.
 */
package net.jalvivia.android.inboxplugin.call.presentation

import androidx.annotation.DrawableRes

sealed class CallState {
    data class CallInformations(
        val roomId: String,
        @DrawableRes val icon: Int,
        val message: String
    ) : CallState()

    object ErrorState : CallState()
}
