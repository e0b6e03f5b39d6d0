package net.jalvivia.android.profilecapture.mandatory

import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.app.feature.RoutingFeatureFactory
import net.jalvivia.android.awaitOnMain
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.main.MainActivity
import net.jalvivia.android.members.standInServices
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.signInFromStart
import net.jalvivia.remoteconfig.InMemoryRemoteConfig
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MandatoryCapturePopupTest {

    private val standIn = ApiStandIn.start(0)
    /**
     * Shared by the helper and the test body, so completeProfileCapture affects later isEligible
     * calls.
     */
    private val accountService = standInServices(standIn).get(AccountService::class.java)
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = standIn.close()

    /**
     * Each call gets its own remote config, so the flags never leak between popups. A null flag
     * stores a null value under the key.
     */
    private fun popup(flag: Boolean?) = MandatoryCapturePopup(
        app, RoutingFeatureFactory().createRouting(app),
        InMemoryRemoteConfig().apply { save("feature-flip", mapOf("pc_mandatory" to flag)) }, accountService
    )

    /** MainActivity's popup rules, from the home link after the sign-in: the first rule sends Alice to edit her profile. */
    @Test
    fun incompleteCaptureOpensEditProfileFromTheMainScreenUntilCompleted() {
        // Signs in with the flag on in the remote config, before MainActivity is built from the
        // home link.
        signInFromStart(standIn, "alice@example.test", "alice-secret", mapOf("feature-flip" to mapOf("pc_mandatory" to true)))
        Robolectric.buildActivity(MainActivity::class.java, DependencyRegistry.get<AppRouter>().homeRoutes().home()).setup()
        val edit = DependencyRegistry.get<AppRouter>().editProfileRoutes().editProfileHome()
        // Waits until MainActivity has started an intent with the same data as the editProfileHome
        // link.
        val opened = awaitOnMain { shadowOf(app).nextStartedActivity?.takeIf { it.data == edit.data } }
        // The edit-profile link is handled by MainActivity itself.
        assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(opened, 0)!!.activityInfo.name)

        accountService.completeProfileCapture()
        assertFalse(popup(true).isEligible())
    }

    @Test
    fun flagOffOrMissingKeepsThePopupOff() {
        // Both false and a null flag value leave the popup ineligible.
        assertFalse(popup(false).isEligible())
        assertFalse(popup(null).isEligible())
    }
}
