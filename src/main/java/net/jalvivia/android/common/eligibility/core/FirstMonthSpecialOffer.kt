/*
 * Offer selection holding a code with start and end times, where two instances are equal when all
 * three fields match.
 */
package net.jalvivia.android.common.eligibility.core

import java.time.OffsetDateTime

class FirstMonthSpecialOffer(
    override val code: String,
    override val startDate: OffsetDateTime,
    override val endDate: OffsetDateTime
) : OfferSelection() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Equality fails against other OfferSelection subtypes, even when code and dates coincide.
        if (other !is FirstMonthSpecialOffer) return false

        if (code != other.code) return false
        if (startDate != other.startDate) return false
        if (endDate != other.endDate) return false

        return true
    }

    /**
     * Uses the same three fields as equals, so equal offers always produce equal hashes.
     */
    override fun hashCode(): Int {
        var result = code.hashCode()
        result = 31 * result + startDate.hashCode()
        result = 31 * result + endDate.hashCode()
        return result
    }

    override fun toString(): String {
        return "FirstMonthSpecialOffer(code=$code, startDate=$startDate, endDate=$endDate)"
    }
}
