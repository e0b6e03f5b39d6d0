package net.jalvivia.android.inbox.threads.presentation

import java.time.OffsetDateTime

/**
 * Formats how long ago a message was sent.
 */
interface MessagesDateHelper {
    fun format(messageOffsetDateTime: OffsetDateTime): String
}
