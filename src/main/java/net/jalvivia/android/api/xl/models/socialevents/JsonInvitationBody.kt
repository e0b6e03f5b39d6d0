/*
 * Pairs a required JsonSender and JsonReceiver into one JSON object.
 */
package net.jalvivia.android.api.xl.models.socialevents

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JsonInvitationBody(
    val sender: JsonSender,
    val receiver: JsonReceiver,
)
