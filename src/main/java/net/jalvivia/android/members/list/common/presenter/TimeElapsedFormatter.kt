/*
 * Formats an interaction date as a string for the member lists.
 */
package net.jalvivia.android.members.list.common.presenter

import java.time.OffsetDateTime

interface TimeElapsedFormatter {
    fun format(interactionDates: OffsetDateTime): String
}
