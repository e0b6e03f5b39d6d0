/*
 * Outcome of loading an event detail: the loaded view data, or nothing.
 */
package net.jalvivia.android.socialevents.detail.presentation

sealed class DetailState {
    data class Success(val event: EventDetailViewData) : DetailState()
    object Empty : DetailState()
}
