package net.jalvivia.android.common.install.referer

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Publishes the install referrer through [publisher] from a coroutine launched in [scope].
 */
class AsyncInstallReferrerPublisher(
        private val publisher: InstallReferrerPublisher,
        private val context: CoroutineContext,
        private val scope: CoroutineScope = CoroutineScope(context)
) : InstallReferrerPublisher {

    override fun publish(installReferrer: String) {
        // Returns at once; the wrapped publisher runs later in the scope, so its completion and
        // failures never reach the caller.
        scope.launch {
            publisher.publish(installReferrer)
        }
    }

}
