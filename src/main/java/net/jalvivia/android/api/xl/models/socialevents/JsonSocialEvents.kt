/*
 * A list of JsonDetailEvent read from the social_events key.
 */
package net.jalvivia.android.api.xl.models.socialevents

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JsonSocialEvents(
    val social_events: List<JsonDetailEvent>
)
