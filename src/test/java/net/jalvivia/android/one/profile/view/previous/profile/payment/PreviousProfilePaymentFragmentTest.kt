/*
 * Hosts PreviousProfilePaymentFragment inside a Host fragment that implements
 * PreviousProfilePaymentListener and records its button callbacks. A tracker object records the
 * events. show builds a new activity, commits the host and then the card into the host's container
 * with commitNow, and idles so the card's load has posted. The tests check that the second button
 * reports pay and the first reports cancel, and that display and taps are tracked. They also check
 * that an unknown member shows a toast and leaves the buttons without effect.
 */
package net.jalvivia.android.one.profile.view.previous.profile.payment

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import net.jalvivia.android.members.standInServices
import net.jalvivia.android.one.profile.view.previous.profile.payment.listeners.PreviousProfilePaymentListener
import net.jalvivia.android.one.profile.view.swipe.swipeViewModelFactory
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The pay card put in the stack when the last rating can't be undone: pay or decline, told to the swipe screen. */
@RunWith(RobolectricTestRunner::class)
class PreviousProfilePaymentFragmentTest {

    private val standIn = ApiStandIn.start(0)
    /**
     * Holds "category/action" pairs; the label is dropped.
     */
    private val events = mutableListOf<String>()
    /**
     * Only trackEvent records anything; the other tracker calls do nothing.
     */
    private val tracker = object : AppTracker {
        override fun trackScreen(screen: String?) = Unit
        override fun trackPage(virtualPageName: String) = Unit
        override fun trackEvent(category: String?, action: String?, label: String?) { events += "$category/$action" }
        override fun trackPurchase(category: String?, action: String?, label: String?, value: Long?) = Unit
        override fun trackDimensions(map: Map<String, String>) = Unit
    }

    /** Stands for the swipe screen, which hosts the card and listens to it. */
    class Host : Fragment(), PreviousProfilePaymentListener {
        val clicks = mutableListOf<String>()
        /**
         * A FrameLayout with a generated id is the container the card is added into, since a child
         * fragment needs a view id to attach to.
         */
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context).apply { id = View.generateViewId() }
        override fun onCancelClicked() { clicks += "cancel" }
        override fun onPaymentClicked() { clicks += "pay" }
    }

    @After
    fun tearDown() = standIn.close()

    private fun show(aboId: String): Pair<Host, PreviousProfilePaymentFragment> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = Host()
        // commitNow creates the host's view before its id is read below.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val services = standInServices(standIn)
        // The card gets the tracker and a lambda that yields the swipe view-model factory over
        // these services.
        val card = PreviousProfilePaymentFragment(tracker) { swipeViewModelFactory(services) }
        // The member id goes into the card's arguments before the card is committed.
        card.arguments = PreviousProfilePaymentFragment.createArguments(aboId)
        host.childFragmentManager.beginTransaction().add(host.requireView().id, card).commitNow()
        // Idling lets the load post its result before the test reads the binding.
        shadowOf(Looper.getMainLooper()).idle()
        return host to card
    }

    @Test
    fun theCardOffersToPayOrDeclineAndTellsTheSwipeScreen() {
        val (host, card) = show("1002")
        val binding = card.getBinding()
        assertEquals("No thanks, I'm sure", binding.firstButton.text.toString())

        // Second button, then first, so the host records pay and then cancel.
        binding.secondButton.performClick()
        binding.firstButton.performClick()

        assertEquals(listOf("pay", "cancel"), host.clicks)
        // containsAll ignores order and any extra events, and it also needs the display event
        // tracked when the card showed.
        assertTrue(events.containsAll(listOf("previous_profile/paycard_display", "previous_profile/payment_tap", "previous_profile/no_tap")))
    }

    @Test
    fun anUnknownMemberShowsTheErrorAndLeavesTheButtonsInert() {
        val (host, card) = show("9999")

        // The error is a toast, read through Robolectric's ShadowToast.
        assertEquals("The previous profile could not be loaded.", ShadowToast.getTextOfLatestToast())
        // After the error, tapping pay must not reach the host.
        card.getBinding().secondButton.performClick()
        assertTrue(host.clicks.isEmpty())
    }
}
