package net.jalvivia.android.sdk.consent

import androidx.lifecycle.Lifecycle

interface ConsentObservable {
    // The observer receives updates only while the lifecycle is started.
    fun observeGroup(lifecycle: Lifecycle, groupId: String, observer: (Boolean?) -> Unit)
    /**
     * Same lifecycle rule as observeGroup, but keyed by SDK id.
     */
    fun observeId(lifecycle: Lifecycle, id: String, observer: (Boolean?) -> Unit)
}
