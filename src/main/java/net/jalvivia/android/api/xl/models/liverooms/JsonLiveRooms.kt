/*
 * Rooms from LiveRoomsService.getRooms, with a start, an optional end and an active flag.
 */
package net.jalvivia.android.api.xl.models.liverooms

import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class JsonLiveRooms(
    val startDate: OffsetDateTime,
    val endDate: OffsetDateTime?,
    val active: Boolean,
    val rooms: List<JsonLiveRoom>
)
