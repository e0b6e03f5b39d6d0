/*
 * Checks that InstallReferrerTracker asks its ReferrerSource for the referrer, publishes and
 * tracks a non-empty answer, and stores it in SharedPreferences through InstallReferrerStore. The
 * object source counts requests and replies with whatever answer holds at call time. This lets the
 * test change the reply between fetches and see which fetches reach the source.
 */
package net.jalvivia.android.common.install.referer

import android.content.Context
import net.jalvivia.android.common.install.referrer.InstallReferrerStore
import net.jalvivia.android.sdk.install.referrer.InstallReferrerDetails
import net.jalvivia.android.sdk.install.referrer.ReferrerSource
import net.jalvivia.android.tracker.EventTracker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class InstallReferrerTrackerTest {

    @Test
    fun referrerIsPublishedAndTrackedOnceThenRemembered() {
        // Robolectric's application gives working SharedPreferences, and the last assertion reads
        // them back through a fresh InstallReferrerStore.
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("referrer", Context.MODE_PRIVATE)
        var answer = ""
        var requests = 0
        val source = object : ReferrerSource {
            override fun requestInstallReferrer(action: (InstallReferrerDetails) -> Unit) {
                requests++
                action(InstallReferrerDetails(answer))
            }
        }
        val published = mutableListOf<String>()
        val events = mutableListOf<Pair<String, Map<String, Any>>>()
        val tracker = InstallReferrerTracker(
            source,
            object : InstallReferrerPublisher { override fun publish(installReferrer: String) { published += installReferrer } },
            object : EventTracker {
                override fun trackLogin(method: String?, success: Boolean, additionalParams: MutableMap<String, Any>?) = Unit
                override fun trackEvent(eventName: String, additionalParams: MutableMap<String, Any>) { events += eventName to additionalParams }
            },
            InstallReferrerStore { prefs }
        )

        // An empty answer publishes nothing, and the request count below shows the tracker asks
        // the source again on the next call.
        tracker.fetchInstallReferrer()
        assertEquals(emptyList<String>(), published)

        answer = "utm_source=partner"
        tracker.fetchInstallReferrer()
        tracker.fetchInstallReferrer()

        // Three fetches but only two requests: once the non-empty referrer is stored, the third
        // fetch does not reach the source.
        assertEquals(2, requests)
        assertEquals(listOf("utm_source=partner"), published)
        // The event name and its single install_referrer parameter are compared exactly, so any
        // extra parameter on this event breaks the assertion.
        assertEquals(listOf("EVENT_INSTALL" to mapOf<String, Any>("install_referrer" to "utm_source=partner")), events)
        assertEquals("utm_source=partner", InstallReferrerStore { prefs }.installReferrer)
    }
}
