/*
 * Holds one subscription option's validity window and its display label.
 */
package net.jalvivia.android.me.settings.subscription.core

import java.time.OffsetDateTime

data class Option(
    val startDate: OffsetDateTime,
    val endDate: OffsetDateTime,
    val label: String
)
