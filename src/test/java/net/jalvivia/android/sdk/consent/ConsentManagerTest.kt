/*
 * Checks the consent manager that ConsentManagerFactory builds on the Robolectric application.
 * Stored integer values should read back as true, false or null. The banner should go through its
 * shown state once. Group status broadcasts should reach an observer only while its lifecycle is
 * started. Each test drives the manager through the same application context, so values written to
 * preferences and broadcasts sent there are what the manager reads.
 */
package net.jalvivia.android.sdk.consent

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class ConsentManagerTest {

    private val context = RuntimeEnvironment.getApplication()
    private val manager = ConsentManagerFactory(context, "consent-key").createConsentManager()

    @Test
    fun consentIsReadFromTheSdkStatus() {
        val store = context.getSharedPreferences("onetrust_consent", Context.MODE_PRIVATE)
        // commit writes synchronously, so the reads below already see these entries. The test
        // expects 1 to read as true, 0 as false, and the out-of-range 7 as null rather than either
        // boolean.
        store.edit().putInt("sdk:ads", 1).putInt("group:C0004", 0).putInt("sdk:odd", 7).commit()

        assertEquals(true, manager.readSdkConsent("ads"))
        assertEquals(false, manager.readGroupConsent("C0004"))
        assertNull(manager.readSdkConsent("odd"))
        // An id with no stored entry also yields null, here through the supplier lambda instead of
        // a direct read.
        assertNull(manager.consentSupplier("unknown").invoke())
    }

    @Test
    fun bannerIsShownOnceFromAnAppCompatActivity() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val events = mutableListOf<String>()
        val listener = object : ConsentListener {
            override fun onBannerFailed() { events += "failed" }
            override fun onBannerDismissed() { events += "dismissed" }
            override fun onBannerShown() { events += "shown" }
        }

        // The manager asks for the banner only until it has been shown, so the same call returns
        // false once showBanner has run.
        assertEquals(true, manager.shouldShowBanner())
        manager.showBanner(activity, listener)

        // Only "shown" may be recorded: neither the failure nor the dismissal callback should fire
        // for a plain, fully set up activity.
        assertEquals(listOf("shown"), events)
        assertEquals(true, manager.isBannerShown())
        assertEquals(false, manager.shouldShowBanner())
    }

    @Test
    fun groupUpdatesReachObserversOnlyWhileStarted() {
        // A hand-made owner whose registry starts out not started, so the test moves it through
        // ON_START and ON_STOP itself.
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override fun getLifecycle(): Lifecycle = registry
        }
        val seen = mutableListOf<Boolean?>()
        manager.observeGroup(owner.registry, "C0002") { seen += it }

        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        // setPackage keeps the broadcast inside the app, and the action is the same group id the
        // observer was registered for.
        context.sendBroadcast(Intent("C0002").setPackage(context.packageName).putExtra("OTT_EVENT_STATUS", 1))
        // Idling the main looper delivers the pending broadcast before the lifecycle is moved on.
        shadowOf(Looper.getMainLooper()).idle()
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        context.sendBroadcast(Intent("C0002").setPackage(context.packageName).putExtra("OTT_EVENT_STATUS", 0))
        shadowOf(Looper.getMainLooper()).idle()

        // Only the status sent while started arrives. The second one, sent after ON_STOP, must be
        // dropped, so the list holds a single true.
        assertEquals(listOf<Boolean?>(true), seen)
    }
}
