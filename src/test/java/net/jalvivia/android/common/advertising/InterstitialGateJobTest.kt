package net.jalvivia.android.common.advertising

import android.view.View
import android.widget.ViewFlipper
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.R
import net.jalvivia.android.advertising.AdvertisingViewModel
import net.jalvivia.android.advertising.core.AdvertisingState
import net.jalvivia.android.app.sharedpreferences.SharedPreferencesFactory
import net.jalvivia.android.awaitOnMain
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.main.MainActivity
import net.jalvivia.android.one.profile.view.member.view.OneProfileViewMemberFragment
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.signInFromStart
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The interstitial gate of the swipe stack: each rating is a hint to InterstitialAdvertisingFactory's helper, counted
 * toward the server's pressure (one ad every 3 ratings). Alice's stack holds one member she can rate (Bruno; David's card
 * is unavailable, and a rated member leaves the stack), so the load on the second hint and the display on the third
 * are tested at the view model (InterstitialPacingTest).
 */
@RunWith(RobolectricTestRunner::class)
class InterstitialGateJobTest {

    private val standIn = ApiStandIn.start(0)

    @After
    fun tearDown() = standIn.close()

    /** Opens a member's card on the swipe stack from its link, likes him, and returns the ad gate's answer to that hint. */
    private fun likeFromTheStack(aboId: String): AdvertisingState {
        val link = DependencyRegistry.get<AppRouter>().profileSwipeRoutes().displayProfileSwipe("behaviour", aboId)
        val screen = Robolectric.buildActivity(MainActivity::class.java, link).setup()
        val swipe = awaitOnMain { screen.get().supportFragmentManager.findFragmentByTag("profile-swipe/behaviour") }
        val cards = { swipe.childFragmentManager.fragments.filterIsInstance<OneProfileViewMemberFragment>() }
        val card = try {
            awaitOnMain { cards().firstOrNull { it.aboId == aboId && it.view?.findViewById<ViewFlipper>(R.id.member_flipper)?.displayedChild == 1 } }
        } catch (e: AssertionError) {
            throw AssertionError("cards " + cards().map { it.aboId to it.view?.findViewById<ViewFlipper>(R.id.member_flipper)?.displayedChild })
        }
        val answer = ViewModelProvider(swipe)[AdvertisingViewModel::class.java].liveData
        card.requireView().findViewById<View>(R.id.member_second_fab).performClick()
        return awaitOnMain { answer.value }
    }

    @Test
    fun aRatingOnTheStackReachesTheGateAndCountsTowardTheServersPressure() {
        signInFromStart(standIn, "alice@example.test", "alice-secret",
            mapOf("ADVERTISING" to mapOf("profile_swipe_interstitial" to "/6499/swipe")))
        assertEquals(AdvertisingState.Nothing(null), likeFromTheStack("1002"))
        assertEquals(1, DependencyRegistry.get<SharedPreferencesFactory>().getSharedPreferences("prefs_ads_computer")
            .getInt("INTERSTITIAL_PROFILE_SWIPE_COUNT", 0))
    }
}
