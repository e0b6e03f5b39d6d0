/*
 * Shows LiveVideoRoomsFragment for a member who is signed in through ApiStandIn, then checks the
 * order of the stream cards and the path from a card tap to the fake-door layer and its button.
 * show() builds a new account gateway, activity and fragment on each call, so the credentials and
 * the current remoteConfig decide what it displays. The tracker stub records only the label of
 * each event. laidOut must run before the list is read, because the RecyclerView has no view
 * holders until then.
 */
package net.jalvivia.android.discover.live.video.rooms

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import net.jalvivia.android.R
import net.jalvivia.android.account.account.AccountGatewayImpl
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.members.InlineExecutors
import net.jalvivia.android.members.standInServices
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.remoteconfig.InMemoryRemoteConfig
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The live-video fake door: mock streams ordered for the member's gender, and every tap opens the
 * layer that sends to the store page.
 */
@RunWith(RobolectricTestRunner::class)
class LiveVideoFakeDoorTest {

    private val standIn = ApiStandIn.start(0)
    private val remoteConfig = InMemoryRemoteConfig()
    /**
     * Labels of tracked events, in order.
     */
    private val labels = mutableListOf<String?>()
    private val tracker = object : AppTracker {
        override fun trackScreen(screen: String?) = Unit
        override fun trackPage(virtualPageName: String) = Unit
        override fun trackEvent(category: String?, action: String?, label: String?) { labels += label }
        override fun trackPurchase(category: String?, action: String?, label: String?, value: Long?) = Unit
        override fun trackDimensions(map: Map<String, String>) = Unit
    }

    @After
    fun tearDown() = standIn.close()

    /**
     * The services are signed in with the given credentials, so the account gateway reports that
     * member and the member's gender decides the card order.
     */
    private fun show(email: String, password: String): Pair<FragmentActivity, LiveVideoRoomsFragment> {
        val accounts = AccountGatewayImpl(standInServices(standIn, email, password).get(AccountService::class.java))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = LiveVideoRoomsFragment(tracker) {
            RoomsViewModelFactory(accounts, remoteConfig, activity.resources, InlineExecutors)
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return activity to fragment
    }

    /**
     * Measures and lays out the list at 1080 by 600 so that view holders exist. apply returns the
     * same RecyclerView, which lets the call chain.
     */
    private fun RecyclerView.laidOut() = apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 600)
    }

    @Test
    fun aStreamTapOpensTheFakeDoorWhoseButtonLeadsToTheUpdate() {
        remoteConfig.save("feature-flip", mapOf("live_fake_door" to true))
        val (activity, fragment) = show("alice@example.test", "alice-secret")
        val list = fragment.getBinding().listView.laidOut()

        assertEquals(View.VISIBLE, fragment.getBinding().contentLayout.visibility)
        // Reads the titles at adapter positions 1 and 2. Position 0 is not checked here.
        val names = (1..2).map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.live_video_card_title).text.toString() }
        assertEquals(listOf("Lucas", "Emma"), names)

        // Taps the first stream card, at position 1. The idle lets the layer's fragment
        // transaction run.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The cast fails the test if no fragment is tagged FAKE_DOOR after the tap.
        val layer = activity.supportFragmentManager.findFragmentByTag("FAKE_DOOR") as FakeDoorDialogFragment
        layer.requireView().findViewById<View>(R.id.primary_button).performClick()

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://links.example/YFl", intent.dataString)
        // The whole flow tracks exactly one event, and its label is "watch".
        assertEquals(listOf<String?>("watch"), labels)
    }

    @Test
    fun maleMembersSeeTheWomanFirstAndTheFeedStaysHiddenWithoutTheFlag() {
        val (_, hidden) = show("bruno@example.test", "bruno-secret")
        // Without the live_fake_door flag, the content layout is gone for this member.
        assertEquals(View.GONE, hidden.getBinding().contentLayout.visibility)

        remoteConfig.save("feature-flip", mapOf("live_fake_door" to true))
        // A second show() after saving the flag builds a new fragment, which reads the updated
        // config.
        val (_, fragment) = show("bruno@example.test", "bruno-secret")
        val list = fragment.getBinding().listView.laidOut()
        // For this member, position 1 holds the other stream, in the reverse of the order the
        // first test sees.
        assertEquals("Emma", list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.live_video_card_title).text.toString())
    }
}
