/*
 * Delegates every InteractionsStore call to the wrapped store. post also publishes an
 * InteractionsPostedEvent with the batch on the bus, but only when the response is successful, so
 * failed responses and thrown exceptions publish nothing.
 */
package net.jalvivia.android.members.interactions

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.models.apixl.interactions.Interactions
import net.jalvivia.android.api.xl.models.apixl.interactions.InteractionsPostedEvent
import net.jalvivia.android.event.bus.EventBus

class BusNotifyingInteractionsStore(
    private val store: InteractionsStore,
    private val bus: EventBus
) : InteractionsStore by store {

    override fun post(interactions: Interactions): ApiResponse<Void> =
        store.post(interactions).also { if (it.isSuccessful) bus.publish(InteractionsPostedEvent(interactions)) }
}
