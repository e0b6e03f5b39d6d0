package net.jalvivia.android.profilecapture.mandatory

import androidx.fragment.app.FragmentActivity
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.app.feature.RoutingFeatureFactory
import net.jalvivia.android.members.standInServices
import net.jalvivia.remoteconfig.InMemoryRemoteConfig
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MandatoryCapturePopupTest {

    private val standIn = ApiStandIn.start(0)
    private val accountService = standInServices(standIn).get(AccountService::class.java)
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = standIn.close()

    private fun popup(flag: Boolean?) = MandatoryCapturePopup(
        app, RoutingFeatureFactory().createRouting(app),
        InMemoryRemoteConfig().apply { save("feature-flip", mapOf("pc_mandatory" to flag)) }, accountService
    )

    @Test
    fun incompleteCaptureOpensEditProfileUntilCompleted() {
        assertTrue(popup(true).isEligible())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        popup(true).show(activity.supportFragmentManager)
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(
            RoutingFeatureFactory().createRouting(app).editProfileRoutes().editProfileHome().data,
            opened.data
        )

        accountService.completeProfileCapture()
        assertFalse(popup(true).isEligible())
    }

    @Test
    fun flagOffOrMissingKeepsThePopupOff() {
        assertFalse(popup(false).isEligible())
        assertFalse(popup(null).isEligible())
    }
}
