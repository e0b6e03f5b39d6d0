/*
 * Posts a favorites interaction for one member to the interactions store and turns each failure
 * into a core exception. Before posting, every built interaction is marked sent and stamped with
 * the current time from the injected clock. A 402 response becomes PaymentInteractionException,
 * while any other unsuccessful response, or an XlException from the store, becomes
 * SingleInteractionException; both are tagged with the origin.
 */
package net.jalvivia.android.members.interactions.single.repository

import java.time.Clock
import java.time.OffsetDateTime

import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.interactions.Interactions
import net.jalvivia.android.members.interactions.InteractionsStore
import net.jalvivia.android.members.interactions.single.core.InteractionRepository
import net.jalvivia.android.members.interactions.single.core.PaymentInteractionException
import net.jalvivia.android.members.interactions.single.core.SingleInteractionException

internal class PaymentInteractionRepository(
        private val store: InteractionsStore,
        private val clock: Clock
) : InteractionRepository {

    override fun sendInteraction(aboId: String, origin: String) {
        try {
            store.post(Interactions.createFavorites(aboId, origin).also { interactions ->
                interactions.interactions.onEach { interaction ->
                    with(interaction) {
                        status = "sent"
                        date = OffsetDateTime.now(clock)
                    }
                }
            }).also {
                if (!it.isSuccessful) {
                    // 402 is HTTP Payment Required; a 500 response skips this branch and throws
                    // SingleInteractionException instead.
                    if (it.code == 402){
                        throw PaymentInteractionException(it.throwable,"origin: $origin")
                    }
                    throw SingleInteractionException(it.throwable,"origin: $origin")
                }
            }
        } catch (e: XlException) {
            throw SingleInteractionException(e, "origin: $origin")
        }
    }

}
