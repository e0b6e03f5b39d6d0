package net.jalvivia.android.socialevents.attendeelist.store

import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.socialevents.JsonAttendee
import net.jalvivia.android.api.xl.services.SocialEventsService

/** Tells its subscribers that more attendees were loaded. */
interface PageObservable {
    fun subscribe(listener: () -> Unit)
    fun unsubscribe(listener: () -> Unit)
}

/** Asks for the next page of attendees. */
interface PagedAttendeeBus {
    fun loadNextPage()
}

/** The attendees of an event loaded so far; null when they could not be loaded. */
interface PagedAttendeeStore {
    fun get(eventId: String): Page?

    data class Page(val attendees: List<JsonAttendee>, val total: Int)
}

interface AttendeeStore : PagedAttendeeBus, PageObservable, PagedAttendeeStore

/**
 * Keeps the pages of one event: the first page is fetched on the first read, the next ones on
 * loadNextPage, after which the subscribers are told.
 */
class AttendeeStoreImpl(private val service: SocialEventsService) : AttendeeStore {

    private val listeners = mutableListOf<() -> Unit>()
    private var eventId: String? = null
    private var attendees: List<JsonAttendee> = emptyList()
    private var total = 0
    private var next: String? = null

    @Synchronized
    override fun get(eventId: String): PagedAttendeeStore.Page? {
        if (this.eventId != eventId) {
            val body = try {
                service.getAttendeeList(eventId, PAGE_SIZE, 0).takeIf { it.isSuccessful }?.body
            } catch (e: XlException) {
                null
            } ?: return null
            this.eventId = eventId
            attendees = body.attendees
            total = body.total
            next = body.next
        }
        return PagedAttendeeStore.Page(attendees, total)
    }

    override fun loadNextPage() {
        val page = synchronized(this) {
            val url = next ?: return
            try {
                service.getAttendeeListNext(url).takeIf { it.isSuccessful }?.body
            } catch (e: XlException) {
                null
            }?.also {
                attendees = attendees + it.attendees
                next = it.next
            }
        } ?: return
        if (page.attendees.isNotEmpty()) synchronized(listeners) { listeners.toList() }.forEach { it() }
    }

    override fun subscribe(listener: () -> Unit) {
        synchronized(listeners) { listeners += listener }
    }

    override fun unsubscribe(listener: () -> Unit) {
        synchronized(listeners) { listeners -= listener }
    }

    private companion object {
        const val PAGE_SIZE = 50
    }
}
