/*
 * Keeps the last typing time in memory: record stamps it from the injected Clock, invalidate
 * resets it to null, and get returns it. A null result means nothing has been recorded since
 * creation or since the last invalidate.
 */
package net.jalvivia.android.inbox.typing.message.store

import java.time.Clock
import java.time.OffsetDateTime

class TypingMessageStoreImpl(private val clock: Clock) : TypingMessageStore {

    private var lastTypingTime: OffsetDateTime? = null

    override fun get(): OffsetDateTime? {
        return lastTypingTime
    }

    override fun record() {
        lastTypingTime = OffsetDateTime.now(clock)
    }

    override fun invalidate() {
        lastTypingTime = null
    }

}
