/*
 * One finished boost, with an optional end date and notification count.
 */
package net.jalvivia.android.me.settings.boost.core

import java.time.OffsetDateTime

data class EndedBoost(
        val endDate: OffsetDateTime?,
        val notificationCount: Int?
)
