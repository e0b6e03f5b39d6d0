/*
 * One past boost's end time and notification count, both optional.
 */
package net.jalvivia.android.me.boost.get.core

import java.time.OffsetDateTime

data class EndedBoost(
    val endDate: OffsetDateTime?,
    val notificationCount: Int?,
)
