package net.jalvivia.android.common.date.helper

import java.time.OffsetDateTime

/**
 * Formats a member's last connection into a label.
 */
interface LastConnectionFormatter {
    fun formatLastConnection(lastConnectionDate: OffsetDateTime, isMale: Boolean, isOnline: Boolean): String
}
