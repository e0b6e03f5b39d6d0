package net.jalvivia.android.one.profile.view.pass.promo

import android.content.Context
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import org.robolectric.RuntimeEnvironment
import java.time.Clock
import java.time.Duration
import java.time.Instant
import java.time.ZoneOffset
import kotlinx.coroutines.Dispatchers
import net.jalvivia.android.account.account.AccountGatewayImpl
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.api.xl.services.EligibilityService
import net.jalvivia.android.app.onboarding.OnboardingDecider
import net.jalvivia.android.app.onboarding.OnboardingPreferences
import net.jalvivia.android.members.standInServices
import net.jalvivia.android.one.profile.view.pass.promo.core.PassPromoInteractorImpl
import net.jalvivia.android.one.profile.view.pass.promo.presentation.PassPromoState
import net.jalvivia.android.one.profile.view.pass.promo.presentation.PassPromoViewPresenter
import net.jalvivia.android.one.profile.view.pass.promo.repository.EligibilityPassPromoRepository
import net.jalvivia.remoteconfig.InMemoryRemoteConfig
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PassPromoViewModelTest {

    private val standIn = ApiStandIn.start(0)
    private val context = RuntimeEnvironment.getApplication()
    private val rule = TimedPassPromoRule(
        PassPromoPreferencesStore { context.getSharedPreferences("pass_promo_state_name", Context.MODE_PRIVATE) }, Clock.systemUTC()
    )

    @After
    fun tearDown() = standIn.close()

    /** As SwipeViewModelFactory builds it. */
    private fun load(email: String, password: String): PassPromoState? {
        val services = standInServices(standIn, email, password)
        val liveData = MutableLiveData<PassPromoState>()
        val onboarding = OnboardingDecider(InMemoryRemoteConfig(), OnboardingPreferences { context.getSharedPreferences("onboarding_state", Context.MODE_PRIVATE) })
        PassPromoViewModel(
            Dispatchers.Unconfined, liveData,
            PassPromoInteractorImpl(
                EligibilityPassPromoRepository(services.get(EligibilityService::class.java)),
                PassPromoViewPresenter({ liveData.postValue(it) }, context.resources),
                rule, onboarding, AccountGatewayImpl(services.get(AccountService::class.java))
            )
        ).load()
        shadowOf(Looper.getMainLooper()).idle()
        return liveData.value
    }

    @Test
    fun promoIsOfferedToAMemberWithoutThePassOncePerWeek() {
        assertEquals(PassPromoState.Promo("Nouveau : le Pass", "Profitez de toutes les fonctionnalités avec le Pass."), load("alice@example.test", "alice-secret"))
        assertEquals(PassPromoState.Hidden, load("bruno@example.test", "bruno-secret"))

        rule.markPromoShown()
        assertEquals(PassPromoState.Hidden, load("alice@example.test", "alice-secret"))
    }

    @Test
    fun promoIsDueAgainSevenDaysAfterItWasShown() {
        val store = object : PassPromoStateStore { override var displayedDate: Instant? = null }
        val shownAt = Instant.parse("2024-05-01T10:00:00Z")
        TimedPassPromoRule(store, Clock.fixed(shownAt, ZoneOffset.UTC)).markPromoShown()

        assertFalse(TimedPassPromoRule(store, Clock.fixed(shownAt + Duration.ofDays(7) - Duration.ofSeconds(1), ZoneOffset.UTC)).isPromoDue)
        assertTrue(TimedPassPromoRule(store, Clock.fixed(shownAt + Duration.ofDays(7), ZoneOffset.UTC)).isPromoDue)
    }
}
