/*
 * Read side of the typing store, returning the last typing time or null.
 */
package net.jalvivia.android.inbox.typing.message.store

import java.time.OffsetDateTime

interface LastTypingTimeReader {

    fun get(): OffsetDateTime?
}
