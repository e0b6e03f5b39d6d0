/*
 * A room as listed by LiveRoomsService.getRooms; every field but id defaults to an empty string,
 * zero or an empty list.
 */
package net.jalvivia.android.api.xl.models.liverooms

import com.squareup.moshi.Json

data class JsonLiveRoom(
    val id: String,
    val title: String = "",
    val description: String = "",
    val image: String = "",
    @Json(name = "active_participant_count") val activeParticipantCount: Int = 0,
    @Json(name = "participants_preview") val participantsPreview: List<JsonParticipantPreview> = emptyList(),
    val status: String = ""
)
