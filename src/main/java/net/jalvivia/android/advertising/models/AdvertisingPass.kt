package net.jalvivia.android.advertising.models

import java.time.OffsetDateTime

/**
 * Model of user advertising state
 *
 * @param hasPass that indicate if user has a pass
 * @param endDate that indicate when the pass will be expired
 */
data class AdvertisingPass(
    val hasPass: Boolean,
    val endDate: OffsetDateTime?
) {
    override fun toString(): String {
        return "AdvertisingPass(hasPass=$hasPass, endDate=$endDate)"
    }

    /**
     * False without a pass or without an end date. The end date is exclusive, so a pass is already
     * invalid at exactly endDate.
     */
    fun isValidAt(now: OffsetDateTime): Boolean {
        return hasPass && endDate != null && now.isBefore(endDate)
    }
}
