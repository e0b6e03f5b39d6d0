package net.jalvivia.android.covid.vaccine

import android.os.Looper
import java.time.Clock
import java.time.Duration
import java.time.Instant
import java.time.ZoneOffset
import net.jalvivia.android.api.xl.models.apixl.members.put.JsonMutableMember
import net.jalvivia.android.api.xl.models.apixl.members.put.JsonMutableMembers
import net.jalvivia.android.api.xl.models.apixl.members.put.JsonMutableProfileItem
import net.jalvivia.android.api.xl.models.apixl.members.put.JsonMutableProfileItemValue
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.covid.vaccine.layer.CovidVaccineDisplayDateStore
import net.jalvivia.android.covid.vaccine.layer.CovidVaccineLayerPolicy
import net.jalvivia.android.covid.vaccine.repository.CovidVaccineRepository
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
import org.robolectric.Shadows.shadowOf

/** Alice (1001) has no vaccine status until she puts one on her profile. */
@RunWith(RobolectricTestRunner::class)
class CovidVaccineTest {

    private val standIn = ApiStandIn.start(0)
    private val membersService = standInServices(standIn).get(MembersService::class.java)

    @After
    fun tearDown() = standIn.close()

    private fun fillVaccineStatus() {
        membersService.putMemberMe(JsonMutableMembers(JsonMutableMember(
            profileItems = mapOf("vaccine_status" to JsonMutableProfileItem.Single(JsonMutableProfileItemValue.Id(1)))
        )))
    }

    @Test
    fun cardStateFollowsTheProfileVaccineStatus() {
        val module = CovidVaccineModule(membersService)
        // Dispatchers.Unconfined starts the view model's coroutines on the calling thread, so only
        // the main looper still needs idling before liveData is read.
        val viewModel = CovidVaccineViewModel(kotlinx.coroutines.Dispatchers.Unconfined, module.interactor, module.state)

        viewModel.isVaccineStatusFilledIn()
        // Idling drains posted main-thread work so liveData holds the Loaded state before it is
        // read; the cast throws if the load has not finished.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, (viewModel.liveData.value as CovidVaccineState.Loaded).vaccinated())

        fillVaccineStatus()
        viewModel.isVaccineStatusFilledIn()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, (viewModel.liveData.value as CovidVaccineState.Loaded).vaccinated())
    }

    @Test
    fun layerAsksForTheMissingStatusWeeklyWhileTheFeatureIsOn() {
        val config = InMemoryRemoteConfig()
        val store = object : CovidVaccineDisplayDateStore { override var displayedDate: Long? = null }
        val now = Instant.parse("2024-05-01T10:00:00Z")
        // Each check builds a new policy with a clock fixed at the given instant. The config and
        // the display-date store live outside the policy, so a saved flag or a stored date carries
        // over to later checks.
        fun policy(at: Instant) = CovidVaccineLayerPolicy(CovidVaccineRepository(membersService), config, store, Clock.fixed(at, ZoneOffset.UTC))

        assertFalse(policy(now).isEligible())
        config.save("feature-flip", mapOf("covid_vaccine" to true))
        assertTrue(policy(now).isEligible())

        // A display recorded at now pushes the next ask a week away. Six days later the policy
        // refuses, and at exactly seven days it accepts again, so the seven-day boundary is
        // inclusive.
        store.displayedDate = now.toEpochMilli()
        assertFalse(policy(now.plus(Duration.ofDays(6))).isEligible())
        assertTrue(policy(now.plus(Duration.ofDays(7))).isEligible())

        fillVaccineStatus()
        // Even once the seven-day wait is over, a filled-in status makes the policy refuse.
        assertFalse(policy(now.plus(Duration.ofDays(7))).isEligible())
    }
}
