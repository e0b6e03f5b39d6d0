package net.jalvivia.android.common.eligibility.core

import java.time.OffsetDateTime

/**
 * The special offer that the catalog selects: one of the three offer kinds.
 */
sealed class OfferSelection {
    abstract val code: String
    abstract val startDate: OffsetDateTime
    abstract val endDate: OffsetDateTime
}
