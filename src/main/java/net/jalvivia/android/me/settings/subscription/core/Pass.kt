/*
 * Holds the subscription's pass, with its validity window and label.
 */
package net.jalvivia.android.me.settings.subscription.core

import java.time.OffsetDateTime

data class Pass(
    val startDate: OffsetDateTime,
    val endDate: OffsetDateTime,
    val label: String
)
