package net.jalvivia.android.reg.form

import android.ilius.net.captcha.ReCaptcha
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.time.Clock
import java.time.Instant
import java.time.ZoneOffset
import kotlinx.coroutines.Dispatchers
import net.jalvivia.android.app.feature.RoutingFeatureFactory
import net.jalvivia.android.brand.BrandResources
import net.jalvivia.android.reg.form.birthdate.BirthdateFragment
import net.jalvivia.android.reg.form.birthdate.BirthdateModule
import net.jalvivia.android.reg.form.kvk.KvkFragment
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.remoteconfig.InMemoryRemoteConfig
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RegFormFragmentTest {

    private val standIn = ApiStandIn.start(0)

    @After
    fun tearDown() = standIn.close()

    @Test
    fun theFormOpensOnTheKvkStepAndItsAnswersLeadToTheBirthdateStep() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        val host = controller.get().apply { setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar) }
        controller.setup()
        val clock = Clock.fixed(Instant.parse("2024-06-15T10:00:00Z"), ZoneOffset.UTC)
        val brand = object : BrandResources {
            override val name = "Jalvivia"
            override val groupName = "Jalvivia"
            override val minAge = 18
            override val maxAge = 99
            override val minReferentialId = 0
            override val maxReferentialId = 0
        }
        val screens = mutableListOf<String?>()
        val tracker = object : AppTracker {
            override fun trackScreen(screen: String?) { screens += screen }
            override fun trackPage(virtualPageName: String) {}
            override fun trackEvent(category: String?, action: String?, label: String?) {}
            override fun trackPurchase(category: String?, action: String?, label: String?, value: Long?) {}
            override fun trackDimensions(map: Map<String, String>) {}
        }
        val birthdate = BirthdateModule(standIn.accountService(), host.resources, clock, brand, Dispatchers.Unconfined)
        val form = RegFormFragment(tracker, clock, brand, RoutingFeatureFactory().createRouting(host), InMemoryRemoteConfig(), ReCaptcha()) {
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = birthdate.viewModel as T
            }
        }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, form).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val kvk = form.childFragmentManager.findFragmentById(R.id.step_container) as KvkFragment
        val chips = kvk.getBinding()

        chips.secondChipGroup.check(chips.secondChip.id)
        assertEquals(View.VISIBLE, chips.headerLayout.visibility)
        chips.firstChipGroup.check(chips.firstChip.id)
        assertEquals(View.VISIBLE, chips.fab.visibility)
        chips.fab.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))

        assertTrue(form.childFragmentManager.findFragmentById(R.id.step_container) is BirthdateFragment)
        assertEquals(2, form.getBinding().progressBar.progress)
        assertEquals(listOf<String?>("/regform#" + RegFormStep.KVK.stepCode, "/regform#" + RegFormStep.DOB.stepCode), screens)
    }
}
