package net.jalvivia.android.api.xl.models.socialevents

/**
 * A page of an event's attendees; next is the path of the following page, null on the last one.
 */
data class JsonAttendeeListPaginated(
    val attendees: List<JsonAttendee> = emptyList(),
    val total: Int = 0,
    val next: String? = null
)
