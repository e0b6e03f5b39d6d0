/*
 * Makes two checks on the contact-filter onboarding. First, the component is wired to the server's
 * contact filter and eligibility services, with an empty in-memory config and fixed brand values,
 * and must load the view state for a member who has the feature. Second,
 * ContactFilterOnboardingPopup must decide eligibility from a display count and a last display
 * date kept in shared preferences, judged against a fixed Clock.
 */
package net.jalvivia.android.contact.filter.onboarding

import android.content.Context
import android.os.Looper
import java.time.Clock
import java.time.Duration
import java.time.Instant
import java.time.ZoneOffset
import kotlinx.coroutines.Dispatchers
import net.jalvivia.android.api.xl.services.ContactFilterService
import net.jalvivia.android.api.xl.services.EligibilityService
import net.jalvivia.android.brand.BrandResources
import net.jalvivia.android.contact.filter.onboarding.presentation.OnboardingViewState
import net.jalvivia.android.members.standInServices
import net.jalvivia.remoteconfig.InMemoryRemoteConfig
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

/** The contact-filter onboarding pop-up: at most twice, two weeks apart; its text follows the member's access. */
@RunWith(RobolectricTestRunner::class)
class ContactFilterOnboardingTest {

    private val standIn = ApiStandIn.start(0)
    private val services = standInServices(standIn)

    @After
    fun tearDown() = standIn.close()

    @Test
    fun memberWithAccessIsToldFiltersAreHers() {
        val component = ContactFilterOnboardingComponent(
            services.get(ContactFilterService::class.java),
            services.get(EligibilityService::class.java),
            InMemoryRemoteConfig(),
            RuntimeEnvironment.getApplication().resources,
            object : BrandResources {
                override val name = "Jalvivia"
                override val groupName = "Jalvivia"
                override val minAge = 18
                override val maxAge = 99
                override val minReferentialId = 0
                override val maxReferentialId = 0
            },
            Dispatchers.Unconfined
        )

        // load runs on Dispatchers.Unconfined; draining the main looper then delivers any posted
        // view state before it is read.
        component.viewModel.load()
        shadowOf(Looper.getMainLooper()).idle()

        val state = component.viewModel.viewState.value as OnboardingViewState.Onboarding
        // The tracking label records which access branch the component took for this member.
        assertEquals("has_right_to_feature", state.labelTracking)
        assertEquals("Choose who can write to you.", state.title)
    }

    @Test
    fun popUpIsShownTwiceAtMostAndTwoWeeksApart() {
        val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("contact_filter_state", Context.MODE_PRIVATE)
        // The state reads through the lambda, so one preferences file backs every popup built
        // below, and values written to state are seen by the next check.
        val state = SharedPreferencesOnboardingState { preferences }
        val start = Instant.parse("2024-05-01T10:00:00Z")
        // Each popup gets a Clock fixed at the given instant, so eligibility depends only on that
        // instant and the stored state.
        fun popupAt(at: Instant) = ContactFilterOnboardingPopup(state, Clock.fixed(at, ZoneOffset.UTC))

        // With nothing stored yet, the first display is allowed.
        assertTrue(popupAt(start).isEligible())
        state.displayCount = 1
        state.lastDisplayedDate = start
        // After one display, 13 days later is too soon and 14 days is enough, which fixes the gap
        // at exactly 14 days.
        assertFalse(popupAt(start.plus(Duration.ofDays(13))).isEligible())
        assertTrue(popupAt(start.plus(Duration.ofDays(14))).isEligible())
        state.displayCount = 2
        // Two displays end eligibility, even 60 days after the last one.
        assertFalse(popupAt(start.plus(Duration.ofDays(60))).isEligible())
    }
}
