/*
 * States ShufflePresenter pushes for the shuffle card: a member's content, a countdown with its
 * millisecond duration and message, a plain message, or FailureState without details.
 */
package net.jalvivia.android.discover.shuffle.presentation

sealed class ShuffleState {
    data class ContentState(
        val item: ShuffleItem?,
        val status: String,
        val title: String,
        val isVerificationVisible: Boolean
    ) : ShuffleState()

    /** message holds one %s for the time left. */
    data class CountdownState(val duration: Long, val message: String) : ShuffleState()

    data class MessageState(val message: String) : ShuffleState()

    object FailureState : ShuffleState()
}
