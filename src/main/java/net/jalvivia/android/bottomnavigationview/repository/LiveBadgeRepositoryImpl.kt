/*
 * Decides the Live badge from the feature flag, the live rooms service and the clock.
 */
package net.jalvivia.android.bottomnavigationview.repository

import java.time.Clock
import java.time.OffsetDateTime
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.services.LiveRoomsService
import net.jalvivia.android.api.xl.services.PromotionService
import net.jalvivia.remoteconfig.RemoteConfig

/**
 * The Live tab's badge: shown while the live rooms are open (flag live_touch_point on).
 */
class LiveBadgeRepositoryImpl(
    private val clock: Clock,
    private val promotionService: PromotionService,
    private val liveRoomService: LiveRoomsService,
    private val remoteConfig: RemoteConfig
) {

    fun isLive(): Boolean {
        // With the flag off or unset, no request is made.
        if (remoteConfig.forNamespace("feature-flip").getBoolean("live_touch_point") != true) return false
        return try {
            val rooms = liveRoomService.getRooms().body ?: return false
            val now = OffsetDateTime.now(clock)
            // The window includes its start and excludes its end: with a 20:00 start, 20:00 counts
            // as live; a null end date keeps it open.
            rooms.active && !now.isBefore(rooms.startDate) && (rooms.endDate == null || now.isBefore(rooms.endDate))
        } catch (e: XlException) {
            false
        }
    }
}
