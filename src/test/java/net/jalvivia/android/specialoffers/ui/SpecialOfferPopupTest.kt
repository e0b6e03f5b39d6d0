package net.jalvivia.android.specialoffers.ui

import android.content.Context
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import java.time.Clock
import java.util.Locale
import net.jalvivia.android.R
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.TokenStore
import net.jalvivia.android.api.xl.services.AuthService
import net.jalvivia.android.api.xl.services.EligibilityService
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.remoteconfig.MutableRemoteConfig
import net.jalvivia.remoteconfig.RemoteConfig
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

/** The on-site special offer: the catalog's offer shown once per 48 hours, its button opening the offer checkout. */
@RunWith(RobolectricTestRunner::class)
class SpecialOfferPopupTest {

    private val standIn = ApiStandIn.start(0)
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = standIn.close()

    private fun popupFor(email: String, password: String): SpecialOfferPopup {
        // Reflection empties the map held in DependencyRegistry's instances field, so the gets
        // below find nothing left in it.
        DependencyRegistry::class.java.getDeclaredField("instances").apply { isAccessible = true }
            .let { (it.get(DependencyRegistry) as MutableMap<*, *>).clear() }
        val config = DependencyRegistry.get<RemoteConfig>()
        (config as MutableRemoteConfig).save("__internal__", config.forNamespace("__internal__").all + standIn.internalConfig())
        val services = DependencyRegistry.get<ServiceFactory>()
        // The body!! fails the test at once if the login answer has no body.
        DependencyRegistry.get<TokenStore>().setToken(services.get(AuthService::class.java).login(email, password, null).body!!.accessToken)
        // The promo store keeps the last display time in special_offer_state, which Robolectric
        // starts empty in each test; the trailing lambda always returns the same fixed string.
        return SpecialOfferPopup(config, services.get(EligibilityService::class.java),
            SpecialOfferPromoStore { app.getSharedPreferences("special_offer_state", Context.MODE_PRIVATE) },
            Clock.systemUTC(), app.resources, Locale.UK) { "Jalvivia" }
    }

    @Test
    fun theCatalogsOfferShowsOnceAndItsButtonOpensTheOfferCheckout() {
        val popup = popupFor("chloe@example.test", "chloe-secret")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        assertTrue(popup.isEligible())
        popup.show(activity.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog is found under the tag the popup shows it with.
        val dialog = activity.supportFragmentManager.findFragmentByTag("SO_ON_SITE_DIALOG_TAG") as SpecialOfferDialog
        dialog.requireView().findViewById<android.view.View>(R.id.actionButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val next = shadowOf(activity).nextStartedActivity
        assertEquals("/payment-special-offers", next.data!!.path)
        // The offer code travels as the checkout link's code query parameter.
        assertEquals("PERCENTAGE_LIST-30", next.data!!.getQueryParameter("code"))
        // The display just made lies inside the 48-hour window, so the same popup is no longer
        // eligible.
        assertFalse("shown less than 48 hours ago", popup.isEligible())
    }

    @Test
    fun aMemberWithoutOfferGetsNoPopup() {
        assertFalse(popupFor("alice@example.test", "alice-secret").isEligible())
    }
}
