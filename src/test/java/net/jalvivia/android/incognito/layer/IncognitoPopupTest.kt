package net.jalvivia.android.incognito.layer

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import net.jalvivia.android.common.layers.LayersViewIds
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.TokenStore
import net.jalvivia.android.api.xl.services.AuthService
import net.jalvivia.android.api.xl.services.EligibilityService
import net.jalvivia.android.app.sharedpreferences.SharedPreferencesFactory
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.payment.navigation.PaymentActivity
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

/** The incognito promo popup, built as the main popup rules build it, for a member that the catalog offers incognito. */
@RunWith(RobolectricTestRunner::class)
class IncognitoPopupTest {

    private val standIn = ApiStandIn.start(0)
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = standIn.close()

    private fun policyFor(email: String, password: String): IncognitoPopupPolicy {
        // Empties the registry's private map by reflection, so the gets below do not return
        // instances left from an earlier test.
        DependencyRegistry::class.java.getDeclaredField("instances").apply { isAccessible = true }
            .let { (it.get(DependencyRegistry) as MutableMap<*, *>).clear() }
        val config = DependencyRegistry.get<RemoteConfig>()
        (config as MutableRemoteConfig).save("__internal__", config.forNamespace("__internal__").all + standIn.internalConfig())
        val services = DependencyRegistry.get<ServiceFactory>()
        DependencyRegistry.get<TokenStore>().setToken(services.get(AuthService::class.java).login(email, password, null).body!!.accessToken)
        val preferences = DependencyRegistry.get<SharedPreferencesFactory>()
        return IncognitoPopupPolicy(services.get(EligibilityService::class.java),
            IncognitoPopupState { preferences.getSharedPreferences("incognito_layer_state") }, "incognito")
    }

    @Test
    fun theOfferIsShownOnceAndItsButtonOpensTheIncognitoProductPage() {
        val policy = policyFor("alice@example.test", "alice-secret")
        assertTrue(policy.isEligible())
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        // The Material theme is set before setup, so it is in place when the activity is created
        // and the popup inflates.
        val host = controller.get().apply { setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar) }
        controller.setup()
        policy.show(host.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        // Showing the popup once is enough to make the policy ineligible, through the state kept
        // in preferences.
        assertFalse(policy.isEligible())

        val popup = host.supportFragmentManager.findFragmentByTag("INCOGNITO_DIALOG_TAG") as IncognitoPopupFragment
        popup.getBinding().promoDialog.findViewById<android.view.View>(LayersViewIds.actionButtonId).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Read with nextStartedActivityForResult, so the action starts the product page for a
        // result, and the manifest then resolves that intent to PaymentActivity.
        val product = shadowOf(host).nextStartedActivityForResult.intent
        assertEquals(PaymentActivity::class.java.name, app.packageManager.resolveActivity(product, 0)!!.activityInfo.name)
        assertEquals("NRC_INCOGNITO", product.data!!.getQueryParameter("productType"))
        assertEquals(null, host.supportFragmentManager.findFragmentByTag("INCOGNITO_DIALOG_TAG"))
    }

    @Test
    fun aSubscriberIsNotOfferedIncognito() {
        assertFalse(policyFor("bruno@example.test", "bruno-secret").isEligible())
    }
}
