/*
 * Reacts to each change of the cached Messages by invalidating the MESSAGES counter through
 * CountersStoreInvalidator; the new value itself is not inspected.
 */
package net.jalvivia.android.app.cache

import net.jalvivia.android.api.xl.models.apixl.conversation.Messages
import net.jalvivia.android.cache.CacheListener
import net.jalvivia.android.counters.store.CounterType
import net.jalvivia.android.counters.store.CountersStoreInvalidator

internal class MessagesCacheListener(
    private val countersStoreInvalidator: CountersStoreInvalidator
) : CacheListener<Messages> {

    override fun onValueChanged(value: Messages) {
        countersStoreInvalidator.invalidate(CounterType.MESSAGES)
    }
}
