/*
 * Checks when PassPromoViewModel offers the pass promo and how TimedPassPromoRule times it. The
 * first test signs in two accounts and shows that only the one without the pass gets Promo. It
 * then marks the promo shown in the preferences file and expects it hidden. The second test uses
 * fixed clocks and an in-memory store to pin the boundary at exactly seven days.
 */
package net.jalvivia.android.one.profile.view.pass.promo

import android.os.Looper
import java.time.Clock
import java.time.Duration
import java.time.Instant
import java.time.ZoneOffset
import net.jalvivia.android.members.standInServices
import net.jalvivia.android.one.profile.view.pass.promo.presentation.PassPromoState
import net.jalvivia.android.one.profile.view.swipe.swipeViewModelFactory
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PassPromoViewModelTest {

    private val standIn = ApiStandIn.start(0)

    @After
    fun tearDown() = standIn.close()

    /**
     * Signs in with the given account and builds a fresh view model on every call, so each load
     * reflects that account.
     */
    private fun load(email: String, password: String): PassPromoState? {
        val viewModel = swipeViewModelFactory(standInServices(standIn, email, password)).create(PassPromoViewModel::class.java)
        viewModel.load()
        shadowOf(Looper.getMainLooper()).idle()
        return viewModel.liveData.value
    }

    @Test
    fun promoIsOfferedToAMemberWithoutThePassOncePerWeek() {
        assertEquals(PassPromoState.Promo("Nouveau : le Pass", "Profitez de toutes les fonctionnalités avec le Pass."), load("alice@example.test", "alice-secret"))
        assertEquals(PassPromoState.Hidden, load("bruno@example.test", "bruno-secret"))

        // Mode 0 is Context.MODE_PRIVATE; marking this file must hide the promo on the next load,
        // so the name has to be the one the view model's rule reads.
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("pass_promo_state_name", 0)
        TimedPassPromoRule(PassPromoPreferencesStore { prefs }, Clock.systemUTC()).markPromoShown()
        assertEquals(PassPromoState.Hidden, load("alice@example.test", "alice-secret"))
    }

    @Test
    fun promoIsDueAgainSevenDaysAfterItWasShown() {
        // The store keeps displayedDate in memory, so this test touches no preferences.
        val store = object : PassPromoStateStore { override var displayedDate: Instant? = null }
        val shownAt = Instant.parse("2024-05-01T10:00:00Z")
        TimedPassPromoRule(store, Clock.fixed(shownAt, ZoneOffset.UTC)).markPromoShown()

        // One second before seven days the promo is not yet due, and at exactly seven days it is,
        // so the boundary is inclusive.
        assertFalse(TimedPassPromoRule(store, Clock.fixed(shownAt + Duration.ofDays(7) - Duration.ofSeconds(1), ZoneOffset.UTC)).isPromoDue)
        assertTrue(TimedPassPromoRule(store, Clock.fixed(shownAt + Duration.ofDays(7), ZoneOffset.UTC)).isPromoDue)
    }
}
