/*
 * Groups the loaded rooms with a start date, an optional end date and an active flag.
 */
package net.jalvivia.android.discover.live.rooms.core

import java.time.OffsetDateTime

data class LiveRooms(val startDate: OffsetDateTime,
                     val endDate: OffsetDateTime?,
                     val isActive: Boolean,
                     val liveRooms: List<LiveRoom>)
