package net.jalvivia.android.common.advertising

import android.view.View
import android.widget.ViewFlipper
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.R
import net.jalvivia.android.advertising.AdvertisingViewModel
import net.jalvivia.android.advertising.core.AdvertisingState
import net.jalvivia.android.awaitOnMain
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.main.MainActivity
import net.jalvivia.android.one.profile.view.member.view.OneProfileViewMemberFragment
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.signInFromStart
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The interstitial gate of the swipe stack: each rating is a hint to InterstitialAdvertisingFactory's helper; with the
 * server's pressure (one ad every 3 ratings) the second hint loads the ad unit and the third shows it.
 */
@RunWith(RobolectricTestRunner::class)
class InterstitialGateJobTest {

    private val standIn = ApiStandIn.start(0)

    @After
    fun tearDown() = standIn.close()

    @Test
    fun aMemberWithoutPassGetsTheAdLoadedOnTheSecondRatingAndShownOnTheThird() {
        signInFromStart(standIn, "alice@example.test", "alice-secret",
            mapOf("ADVERTISING" to mapOf("profile_swipe_interstitial" to "/6499/swipe")))
        val link = DependencyRegistry.get<AppRouter>().profileSwipeRoutes().displayProfileSwipe("behaviour", "1002")
        val main = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        val swipe = awaitOnMain { main.supportFragmentManager.findFragmentByTag("profile-swipe/behaviour")?.takeIf { it.view != null } }
        val states = mutableListOf<AdvertisingState>()
        ViewModelProvider(swipe)[AdvertisingViewModel::class.java].liveData.observeForever { states += it }

        val rated = mutableSetOf<String>()
        repeat(3) { hint ->
            val card = awaitOnMain {
                swipe.childFragmentManager.fragments.filterIsInstance<OneProfileViewMemberFragment>().firstOrNull {
                    it.aboId !in rated && it.view?.findViewById<ViewFlipper>(R.id.member_flipper)?.displayedChild == 1
                }
            }
            rated += card.aboId!!
            card.requireView().findViewById<View>(R.id.member_second_fab).performClick()
            awaitOnMain { states.takeIf { it.size > hint } }
            return@repeat
        }
        assertTrue(states.toString(), states[0] is AdvertisingState.Nothing)
        assertEquals("/6499/swipe", (states[1] as AdvertisingState.LoadAds).advertisingViewData.id)
        assertEquals("/6499/swipe", (states[2] as AdvertisingState.DisplayAds).advertisingViewData.id)
    }
}
