package net.jalvivia.android.app.push.event

import java.time.Clock

/**
 * The time the push events are measured against.
 */
class PushClock(private val clock: Clock) {

    fun nowMillis(): Long = clock.millis()
}
