/*
 * Turns a page of attendees from the store into a view state and pushes it through the view
 * callback. A null or empty page gives EmptyState. Any other page gives ContentState, with one
 * member row per attendee and a title formatted from the page total. Each row takes the attendee's
 * own fields, while the liking, messaging and blocking flags are fixed.
 */
package net.jalvivia.android.socialevents.attendeelist.presenter

import android.content.res.Resources
import net.jalvivia.android.api.xl.models.socialevents.JsonAttendee
import net.jalvivia.android.members.list.common.presenter.SimpleMemberViewModel
import net.jalvivia.android.members.list.common.ui.AccountState
import net.jalvivia.android.socialevents.attendeelist.AttendeeListDrawables
import net.jalvivia.android.R
import net.jalvivia.android.socialevents.attendeelist.AttendeeListStyles
import net.jalvivia.android.socialevents.attendeelist.store.PagedAttendeeStore

sealed class AttendeeListState {
    data class ContentState(val members: List<SimpleMemberViewModel>, val title: String) : AttendeeListState()
    object EmptyState : AttendeeListState()
}

/** Turns the attendees into member rows, or the empty state when there are none. */
class AttendeePresenter(
    private val resources: Resources,
    private val view: (AttendeeListState) -> Unit
) {

    fun showAttendees(page: PagedAttendeeStore.Page?) {
        if (page == null || page.attendees.isEmpty()) {
            view(AttendeeListState.EmptyState)
        } else {
            // The title uses page.total, not the list size, so a page holding 50 attendees out of
            // a total of 120 gets a title formatted with 120.
            view(AttendeeListState.ContentState(
                members = page.attendees.map { it.toMember() },
                title = resources.getString(R.string.attendee_list_title, page.total)
            ))
        }
    }

    /**
     * A missing nickname or age becomes an empty string, and every attendee gets the female
     * placeholder image.
     */
    private fun JsonAttendee.toMember() = SimpleMemberViewModel(
        id = aboid,
        title = nickname ?: "",
        info = age?.toString() ?: "",
        infoStyle = AttendeeListStyles.attendeeListStyle,
        image = picture,
        placeholder = AttendeeListDrawables.placeholderFemale,
        online = false,
        isLikeable = status == JsonAttendee.Status.ACTIVE,
        isLiked = false,
        isMutualMatch = false,
        isMessageEnabled = false,
        isBlockedByMe = false,
        isBlockedByOther = false,
        isDeleted = status == JsonAttendee.Status.DISABLED,
        isSuspended = status == JsonAttendee.Status.SUSPENDED,
        timeElapsed = null,
        accountState = when (status) {
            // The three statuses map to VALID, BLOCKED and SUSPENDED. The same status also sets
            // isLikeable, isDeleted and isSuspended above, so at most one of those flags is true.
            JsonAttendee.Status.ACTIVE -> AccountState.VALID
            JsonAttendee.Status.DISABLED -> AccountState.BLOCKED
            JsonAttendee.Status.SUSPENDED -> AccountState.SUSPENDED
        }
    )
}
