/*
 * Reads an event's attendees from the repository and hands the page, or null, straight to the
 * presenter, which chooses between the list and the empty state.
 */
package net.jalvivia.android.socialevents.attendeelist.core

import net.jalvivia.android.socialevents.attendeelist.presenter.AttendeePresenter
import net.jalvivia.android.socialevents.attendeelist.repository.AttendeeRepository

interface AttendeeListInteractor {
    fun get(eventId: String)
}

class AttendeeListInteractorImpl(
    private val attendeeRepository: AttendeeRepository,
    private val attendeePresenter: AttendeePresenter
) : AttendeeListInteractor {

    override fun get(eventId: String) = attendeePresenter.showAttendees(attendeeRepository.get(eventId))
}
