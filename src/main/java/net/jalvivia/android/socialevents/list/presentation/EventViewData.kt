package net.jalvivia.android.socialevents.list.presentation

/**
 * A past event card.
 */
data class EventViewData(
    val id: String,
    val title: String,
    val place: String,
    val day: String,
    val month: String,
    val backgroundUrl: String
)
