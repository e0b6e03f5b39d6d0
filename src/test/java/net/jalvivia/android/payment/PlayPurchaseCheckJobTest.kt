package net.jalvivia.android.payment

import android.os.Looper
import com.android.billingclient.api.BillingClient as PlayClient
import com.android.billingclient.api.Purchase
import net.jalvivia.android.ObservableFlag
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.TokenStore
import net.jalvivia.android.api.xl.services.AuthService
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.main.MainActivity
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.remoteconfig.MutableRemoteConfig
import net.jalvivia.remoteconfig.RemoteConfig
import net.jalvivia.stubs.api.ApiStandIn
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The purchase check that MainActivity starts (flag google_play_billing): the server credits the receipts it accepts. */
@RunWith(RobolectricTestRunner::class)
class PlayPurchaseCheckJobTest {

    private val standIn = ApiStandIn.start(0)
    private lateinit var token: String

    @Before
    fun signInAsAlice() {
        DependencyRegistry::class.java.getDeclaredField("instances").apply { isAccessible = true }
            .let { (it.get(DependencyRegistry) as MutableMap<*, *>).clear() }
        val config = DependencyRegistry.get<RemoteConfig>()
        (config as MutableRemoteConfig).save("__internal__", config.forNamespace("__internal__").all + standIn.internalConfig())
        // Adds the flag to the namespace's existing entries rather than saving it alone.
        config.save("feature-flip", config.forNamespace("feature-flip").all + ("google_play_billing" to true))
        token = DependencyRegistry.get<ServiceFactory>().get(AuthService::class.java).login("alice@example.test", "alice-secret", null).body!!.accessToken!!
        DependencyRegistry.get<TokenStore>().setToken(token)
        // The splash has run and the consent banner was answered on an earlier start.
        DependencyRegistry.get<ObservableFlag>().value = true
        // commit writes synchronously, so the banner flag is stored before MainActivity starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("onetrust_consent", 0).edit().putBoolean("banner_shown", true).commit()
    }

    @After
    fun tearDown() {
        PlayClient.standInPurchases.clear()
        standIn.close()
    }

    private fun purchase(sku: String, token: String) =
        Purchase("""{"productId":"$sku","orderId":"o-$token","purchaseToken":"$token","acknowledged":false,"type":"inapp"}""", "")

    /**
     * Reads /accounts/me with Alice's bearer token and returns its accounts object. use closes the
     * response.
     */
    private fun account() = OkHttpClient().newCall(
        Request.Builder().url(standIn.baseUrl() + "/accounts/me").header("Authorization", "Bearer $token").build()
    ).execute().use { JSONObject(it.body!!.string()).getJSONObject("accounts") }

    @Test
    fun atStartAPassBoughtOnPlayIsCreditedAndConsumedWhileAnUnknownProductIsNot() {
        // NOT_SOLD with token forged is the purchase expected to stay held.
        PlayClient.standInPurchases += listOf(purchase("PASS", "good"), purchase("NOT_SOLD", "forged"))
        Robolectric.buildActivity(MainActivity::class.java, DependencyRegistry.get<AppRouter>().homeRoutes().home()).setup()

        // Up to 800 rounds of looper idle and 25 ms sleep, stopping once one purchase is left. A
        // timeout raises nothing itself; the assertions below report it.
        for (i in 0 until 800) {
            shadowOf(Looper.getMainLooper()).idle()
            if (PlayClient.standInPurchases.size == 1) break
            Thread.sleep(25)
        }
        assertEquals(listOf("forged"), PlayClient.standInPurchases.map { it.purchaseToken })
        // Two separate requests check that the account is premium and that its pass subscription
        // renews automatically.
        assertTrue(account().getBoolean("is_premium"))
        assertTrue(account().getJSONObject("subscription").getJSONObject("pass").getBoolean("is_auto_renewal"))
    }
}
