/*
 * Holds the upcoming, past and registered event lists, each empty when absent, plus a required
 * has_sub_price flag.
 */
package net.jalvivia.android.api.xl.models.socialevents

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JsonEventList(
    val social_events: List<JsonUpcomingEvent> = listOf(),
    val past_events: List<JsonPastEvent> = listOf(),
    val registered_events: List<JsonRegisteredEvent> = listOf(),
    val has_sub_price: Boolean,
)
