package net.jalvivia.android.socialevents.detail.presentation

import net.jalvivia.android.discover.model.DiscoverMemberViewData

/**
 * The attendee strip of the detail screen: above the description for an upcoming event (Top),
 * below it for a past one (Bottom), or none.
 */
sealed class AttendeesViewData {
    data class Top(
        val attendees: List<DiscoverMemberViewData>,
        val title: String,
        val showAll: Boolean,
        val theme: Int,
        val needsPass: Boolean,
        val passIncentive: String?
    ) : AttendeesViewData()

    data class Bottom(
        val attendees: List<DiscoverMemberViewData>,
        val title: String,
        val showAll: Boolean,
        val theme: Int,
        val needsPass: Boolean,
        val passIncentive: String?
    ) : AttendeesViewData()

    object Hidden : AttendeesViewData()
}
