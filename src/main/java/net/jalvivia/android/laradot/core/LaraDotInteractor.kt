/*
 * Marking as seen stores the clock's current time in epoch seconds, then notifies the presenter,
 * so state is written before any view reaction.
 */
package net.jalvivia.android.laradot.core

import net.jalvivia.android.laradot.LaraDotState
import java.time.Clock
import java.time.Instant

class LaraDotInteractor(
    private val presenter: LaraDotPresenter,
    private val state: LaraDotState,
    private val clock: Clock
) : LaraDotController {

    override fun markAsSeen() {
        // Set last seen time
        Instant.now(clock).epochSecond.also { state.setLastSeenTime(it) }

        // Notify
        presenter.onSeen()
    }
}
