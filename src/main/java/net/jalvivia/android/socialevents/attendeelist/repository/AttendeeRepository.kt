package net.jalvivia.android.socialevents.attendeelist.repository

import net.jalvivia.android.socialevents.attendeelist.store.PagedAttendeeStore

/** Reads the attendees loaded so far from the store. */
class AttendeeRepository(private val store: PagedAttendeeStore) {

    fun get(eventId: String): PagedAttendeeStore.Page? = store.get(eventId)
}
