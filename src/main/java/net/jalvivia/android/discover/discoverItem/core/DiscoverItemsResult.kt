/*
 * Carries the fetched members together with the access flag, theme id, remaining quota count and
 * the server and renewal dates.
 */
package net.jalvivia.android.discover.discoverItem.core

import java.time.OffsetDateTime
import net.jalvivia.android.discover.discoverItem.DiscoverMember

class DiscoverItemsResult(
        val members: List<DiscoverMember>,
        val hasRight: Boolean,
        val theme: Int,
        val currentDate: OffsetDateTime,
        val nextRenewal: OffsetDateTime,
        val remaining: Int
)
