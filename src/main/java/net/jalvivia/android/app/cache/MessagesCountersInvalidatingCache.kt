/*
 * Cache listener for declined invitations. Each reported change invalidates the MESSAGES counter
 * in the counters store, whatever the request contains.
 */
package net.jalvivia.android.app.cache

import net.jalvivia.android.api.xl.models.apixl.invitations.DeclineInvitationRequest
import net.jalvivia.android.cache.CacheListener
import net.jalvivia.android.counters.store.CounterType
import net.jalvivia.android.counters.store.CountersStoreInvalidator

class MessagesCountersInvalidatingCache(
    private val countersStoreInvalidator: CountersStoreInvalidator
) : CacheListener<DeclineInvitationRequest> {
    override fun onValueChanged(value: DeclineInvitationRequest) {
        countersStoreInvalidator.invalidate(CounterType.MESSAGES)
    }
}
