package net.jalvivia.android.socialevents.detail.core

/**
 * The detail screen's one action: load the event again.
 */
interface EventDetailActions {
    fun refresh(eventId: String)
}
