package net.jalvivia.android.inbox.threads.core

/**
 * State of the member at the other end of a thread.
 */
sealed class ThreadStatus {
    object Open : ThreadStatus()
    data class Closed(val reason: CloseReason?) : ThreadStatus()
    object Suspended : ThreadStatus()
}
