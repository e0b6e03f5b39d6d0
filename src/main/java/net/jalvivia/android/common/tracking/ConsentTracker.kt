/*
 * Pushes privacy data whenever either of two consent groups changes. registerLifecycle ties one
 * listener to groups "4" and "2". Each notification runs sendTrackingData on the executor, which
 * builds data through gateway and passes it to sender.
 */
package net.jalvivia.android.common.tracking

import androidx.lifecycle.LifecycleOwner
import net.jalvivia.android.sdk.consent.ConsentObservable
import java.util.concurrent.Executor

class ConsentTracker(private val executor: Executor, private val consent: ConsentObservable, private val gateway: () -> PrivacyTrackerData, private val sender: (PrivacyTrackerData) -> Unit) {
    /**
     * The Boolean it receives is ignored, because gateway re-reads the current consent state.
     */
    private val consentListener = { _: Boolean? ->
         executor.execute {
             sendTrackingData()
        }
    }

    fun registerLifecycle(lifecycleOwner: LifecycleOwner) {
        with(consent) {
            observeGroup(lifecycleOwner.lifecycle, "4", consentListener) // Advertising
            observeGroup(lifecycleOwner.lifecycle, "2", consentListener) // Analytics
        }
    }

    fun sendTrackingData() = sender(gateway())
}
