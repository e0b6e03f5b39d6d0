/*
 * Checks that ConsentGatedTracker reads the consent lambda at every call and forwards setAboId
 * only when it returns true. Ids sent under null and false consent are dropped. setPushEnabled
 * under false consent passes, and id 43 under true passes, in that order.
 */
package net.jalvivia.android.traker

import net.jalvivia.android.tracker.PushTracker
import org.junit.Assert.assertEquals
import org.junit.Test

class ConsentGatedTrackerTest {

    private class RecordingTracker : PushTracker {
        val calls = mutableListOf<String>()
        override fun setAboId(aboId: String?) { calls += "id:$aboId" }
        override fun setPushEnabled(enabled: Boolean?) { calls += "push:$enabled" }
    }

    @Test
    fun theIdReachesThePushProviderOnlyWithExplicitConsent() {
        var consent: Boolean? = null
        val decorated = RecordingTracker()
        val tracker = ConsentGatedTracker(decorated) { consent }

        tracker.setAboId("42")
        consent = false
        tracker.setAboId("42")
        tracker.setPushEnabled(true)
        consent = true
        tracker.setAboId("43")

        assertEquals(listOf("push:true", "id:43"), decorated.calls)
    }
}
