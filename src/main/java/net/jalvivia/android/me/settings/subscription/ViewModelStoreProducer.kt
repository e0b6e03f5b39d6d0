/*
 * Resolves the ViewModelStore lazily, calling the owner producer on each invocation and returning
 * that owner's store.
 */
package net.jalvivia.android.me.settings.subscription

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return ownerProducer.invoke().viewModelStore
    }

}
