package net.jalvivia.android.socialevents.unsubscribe

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.services.SocialEventsService
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.members.InlineExecutors
import net.jalvivia.android.socialevents.socialEventsServices
import net.jalvivia.android.socialevents.unsubscribe.presentation.UnsubscribeViewData
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UnsubscribeDialogFragmentTest {

    private val standIn = ApiStandIn.start(0)
    private val services = socialEventsServices(standIn)
    private val service = services.get(SocialEventsService::class.java)
    /**
     * A fresh test instance per method makes this start at 0 in every test.
     */
    private var left = 0

    @Before
    fun setUp() {
        DependencyRegistry.registerInstance(ExecutorFactory::class.java, InlineExecutors)
        DependencyRegistry.registerInstance(ServiceFactory::class.java, services)
    }

    @After
    fun tearDown() = standIn.close()

    private fun show(eventId: String): UnsubscribeDialogFragment {
        // Each dialog gets its own freshly set-up activity.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        return UnsubscribeDialogFragment.newInstance(UnsubscribeViewData(eventId, "Leave the tasting?", "Your place is freed.")) { left++ }
            .also {
                it.show(activity.supportFragmentManager, "unsubscribe")
                // Idling runs the show transaction and its posted work before the binding is read.
                shadowOf(Looper.getMainLooper()).idle()
            }
    }

    @Test
    fun confirmingLeavesTheEventThenRunsTheCallbackAndCloses() {
        // Subscribing first gives the dialog a registration to leave.
        service.subscribe("7001")
        val dialog = show("7001")
        assertEquals("Leave the tasting?", dialog.getBinding().titleText.text.toString())

        dialog.getBinding().confirmButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, left)
        assertFalse(dialog.isAdded)
        // A second unsubscribe answered with 409 shows the confirm already left the event.
        assertEquals(409, service.unsubscribe("7001").code)
    }

    @Test
    fun aRefusedUnsubscribeKeepsTheDialogOpen() {
        val dialog = show("7002")

        dialog.getBinding().confirmButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(0, left)
        assertTrue(dialog.isAdded)
    }
}
