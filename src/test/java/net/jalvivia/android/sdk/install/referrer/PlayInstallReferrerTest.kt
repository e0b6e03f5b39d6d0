/*
 * Builds the install referrer source through ReferrerSourceFactory on the Robolectric application,
 * where no store app is present, and checks that the callback never receives details.
 */
package net.jalvivia.android.sdk.install.referrer

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlayInstallReferrerTest {

    @Test
    fun withoutThePlayStoreNoReferrerIsDelivered() {
        val received = mutableListOf<InstallReferrerDetails>()

        ReferrerSourceFactory().create(RuntimeEnvironment.getApplication()).requestInstallReferrer { received += it }

        assertTrue(received.isEmpty())
    }
}
