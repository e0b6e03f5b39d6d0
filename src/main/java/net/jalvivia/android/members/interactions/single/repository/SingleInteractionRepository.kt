/*
 * Posts the visits built for one member and origin to the interactions store, after marking each
 * one sent and stamping it with the injected clock's current time. An XlException from the store
 * is wrapped as well, so callers see one failure type tagged with the origin.
 */
package net.jalvivia.android.members.interactions.single.repository

import java.time.Clock
import java.time.OffsetDateTime

import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.interactions.Interactions
import net.jalvivia.android.members.interactions.InteractionsStore
import net.jalvivia.android.members.interactions.single.core.InteractionRepository
import net.jalvivia.android.members.interactions.single.core.SingleInteractionException

internal class SingleInteractionRepository(
        private val store: InteractionsStore,
        private val clock: Clock
) : InteractionRepository {
    override fun sendInteraction(aboId: String, origin: String) {
        try {
            // This repeats the payment repository but builds visits. Every
            // unsuccessful response, whatever its code, becomes SingleInteractionException.
            store.post(Interactions.createVisits(aboId, origin).also { interactions ->
                interactions.interactions.onEach { interaction ->
                    with(interaction) {
                        // Set before posting, so the payload already carries the sent status and
                        // timestamp.
                        status = "sent"
                        date = OffsetDateTime.now(clock)
                    }
                }
            }).also {
                if (!it.isSuccessful) {
                    throw SingleInteractionException(it.throwable, "origin: $origin")
                }
            }
        } catch (e: XlException) {
            // Wraps the store failure with the same origin text used for unsuccessful responses.
            throw SingleInteractionException(e, "origin: $origin")
        }
    }

}
