/*
 * Requests the install referrer until one has been handled, then saves it to storage, hands it to
 * the publisher and logs an install event, in that order. The stored sent flag decides whether a
 * request is made at all.
 */
package net.jalvivia.android.common.install.referer

import net.jalvivia.android.common.install.referrer.InstallReferrerStorage
import net.jalvivia.android.sdk.install.referrer.ReferrerSource
import net.jalvivia.android.tracker.EventTracker

/**
 * Fetches the install referrer until it has been sent, then stores, publishes and logs it.
 */
class InstallReferrerTracker(
        private val installReferrerFetcher: ReferrerSource,
        private val publisher: InstallReferrerPublisher,
        private val eventLogger: EventTracker,
        private val state: InstallReferrerStorage
) {

    fun fetchInstallReferrer() {
        // Only a true flag skips the request.
        if (state.sent == true)
            return

        installReferrerFetcher.requestInstallReferrer { result ->
            val installReferrer = result.installReferrer
            // A blank referrer leaves storage untouched and sent unset, so the next call asks
            // again.
            if (installReferrer.isNotBlank()) {
                state.installReferrer = installReferrer
                publisher.publish(installReferrer)
                eventLogger.trackEvent("EVENT_INSTALL", mapOf(
                        "install_referrer" to installReferrer))
                // Set last, so if publish or trackEvent throws, the flag stays unset and a later
                // call retries.
                state.sent = true
            }
        }
    }

}
