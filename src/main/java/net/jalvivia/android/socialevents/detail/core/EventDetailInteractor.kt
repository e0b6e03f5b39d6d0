package net.jalvivia.android.socialevents.detail.core

/**
 * Fetches the event and hands it, or the failure, to the listener.
 */
class EventDetailInteractor(
    private val repository: EventDetailRepository,
    private val listener: EventDetailListener
) : EventDetailActions {

    override fun refresh(eventId: String) {
        try {
            val event = repository.fetchEvent(eventId)
            listener.onEvent(event, event.isRegistered)
        } catch (e: EventDetailException) {
            listener.onError(e)
        }
    }
}
