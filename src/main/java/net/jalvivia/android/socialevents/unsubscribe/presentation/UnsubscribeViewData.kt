package net.jalvivia.android.socialevents.unsubscribe.presentation

/**
 * What the unsubscribe dialog shows, and the event it leaves.
 */
data class UnsubscribeViewData(val eventId: String, val title: String, val message: String)
