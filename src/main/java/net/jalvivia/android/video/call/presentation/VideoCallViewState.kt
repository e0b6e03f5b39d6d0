/*
 * States pushed to the view: a formatted message or a failure.
 */
package net.jalvivia.android.video.call.presentation

sealed class VideoCallViewState {

    data class Success(val message: String) : VideoCallViewState()

    object Failure : VideoCallViewState()
}
