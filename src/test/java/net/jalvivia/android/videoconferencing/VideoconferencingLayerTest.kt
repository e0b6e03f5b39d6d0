/*
 * Tests VideoconferencingLayer in two settings. On a bare FragmentActivity, it builds its
 * guidelines text with RemoteConfig available and answers the request key from its arguments
 * through the fragment result API. Inside the app's Discover feed, a medium promotion card opens
 * it and its primary button starts another activity. The second test signs in against the
 * ApiStandIn and polls with awaitOnMain until the nested fragments appear.
 */
package net.jalvivia.android.videoconferencing

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import net.jalvivia.android.awaitOnMain
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.discover.feeds.FeedsContainerFragment
import net.jalvivia.android.main.MainActivity
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.signInFromStart
import net.jalvivia.remoteconfig.InMemoryRemoteConfig
import net.jalvivia.remoteconfig.RemoteConfig
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The videoconferencing info layer as the medium promotion shows it. */
@RunWith(RobolectricTestRunner::class)
class VideoconferencingLayerTest {

    @Test
    fun layerLinksTheGuidelinesAndAnswersItsRequestKey() {
        val config = InMemoryRemoteConfig().apply { save("link", mapOf("community_guidelines" to "https://jalvivia.example/rules")) }
        // The config is in the registry before the layer is created, so the layer can read its
        // links from it.
        DependencyRegistry.registerInstance(RemoteConfig::class.java, config)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragments = activity.supportFragmentManager
        var answered = false
        // The listener sits on the activity's fragment manager under key promo, the same key
        // passed as EXTRA_REQUEST_KEY, so the primary button's result lands here.
        fragments.setFragmentResultListener("promo", activity) { _, _ -> answered = true }

        VideoconferencingLayer().apply { arguments = bundleOf("EXTRA_REQUEST_KEY" to "promo") }.show(fragments, "VideoconferencingLayer")
        // show only commits a transaction. Executing it now makes the view exist for the lookups
        // below.
        fragments.executePendingTransactions()
        val layer = fragments.findFragmentByTag("VideoconferencingLayer") as VideoconferencingLayer
        val view = layer.requireView()

        assertTrue(view.findViewById<TextView>(net.jalvivia.android.libs.design.system.R.id.card_title).text.contains("community guidelines"))
        view.findViewById<Button>(net.jalvivia.android.libs.design.system.R.id.primary_button).performClick()
        assertTrue(answered)
    }

    /** Alice's Discover tab from the home link: the live video evening's card (a promotion with a layer) shows the layer, whose button opens the evening. */
    @Test
    fun theDiscoverLiveCardShowsTheLayerWhoseButtonOpensTheEvening() {
        val standIn = ApiStandIn.start(0)
        try {
            signInFromStart(standIn, "alice@example.test", "alice-secret")
            val main = Robolectric.buildActivity(MainActivity::class.java, DependencyRegistry.get<AppRouter>().homeRoutes().homeLanding()).setup().get()
            // Walks from the discover fragment to the feeds container's child manager. Any missing
            // step yields null, so the await keeps polling instead of failing.
            fun feeds() = (main.supportFragmentManager.findFragmentByTag("discover")?.childFragmentManager
                ?.findFragmentById(net.jalvivia.android.R.id.discoverContainer) as? FeedsContainerFragment)?.childFragmentManager
            // The card must be VISIBLE, not merely present.
            val card = awaitOnMain {
                feeds()?.findFragmentByTag("PROMOTION_MEDIUM")?.view?.findViewById<View>(net.jalvivia.android.R.id.promotion_medium_card)
                    ?.takeIf { it.visibility == View.VISIBLE }
            }
            card.performClick()
            val layer = awaitOnMain { feeds()!!.findFragmentByTag("VideoconferencingLayer")?.view }
            layer.findViewById<Button>(net.jalvivia.android.libs.design.system.R.id.primary_button).performClick()
            // Drains started activities until nextStartedActivity returns null. The test passes if
            // any of them opened the event's address.
            assertTrue(generateSequence { shadowOf(main).nextStartedActivity }.any { it.dataString == "https://events.example.test/video" })
        } finally {
            // The finally block closes the server even when an await or an assertion fails.
            standIn.close()
        }
    }
}
