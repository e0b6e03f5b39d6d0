package net.jalvivia.android.payment

import android.app.Activity
import android.os.Looper
import com.android.billingclient.api.BillingClient as PlayClient
import com.android.billingclient.api.Purchase
import com.squareup.moshi.Moshi
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import net.jalvivia.android.api.xl.registerCoreAdapters
import net.jalvivia.android.api.xl.services.RetrofitWebViewPaymentService
import net.jalvivia.android.common.tracking.CookiePolicyData
import net.jalvivia.android.common.tracking.PrivacyTrackerData
import net.jalvivia.android.payment.google.play.billing.BillingCheckerManager
import net.jalvivia.android.payment.google.play.billing.BillingClient
import net.jalvivia.android.payment.google.play.billing.BillingFlow
import net.jalvivia.android.payment.webview.PaymentUrlBuilder
import net.jalvivia.android.payment.webview.WebPaymentResult
import net.jalvivia.android.payment.webview.WebPaymentViewModel
import net.jalvivia.android.payment.webview.PaymentWebFragment
import net.jalvivia.stubs.api.ApiStandIn
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@RunWith(RobolectricTestRunner::class)
class PaymentTest {

    /**
     * A plain activity, set up once for each test instance, hosts the billing calls.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @After
    fun clearStore() = PlayClient.standInPurchases.clear()

    /**
     * Builds a Play Purchase from JSON for product PASS, with the given token, order id o-<token>
     * and an empty signature.
     */
    private fun purchase(token: String, acknowledged: Boolean = false) = Purchase(
        """{"productId":"PASS","orderId":"o-$token","purchaseToken":"$token","acknowledged":$acknowledged,"type":"inapp"}""", "")

    /**
     * Polls every 20 ms for up to 20 seconds and returns silently on timeout, leaving the
     * assertions that follow to report the failure.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) Thread.sleep(20)
    }

    @Test
    fun checkoutLoadsThePaymentPageThatTheServerNamesWithTheAppsSuccessAndCancelLinks() {
        val api = ApiStandIn.start(0)
        try {
            val http = OkHttpClient()
            val grant = http.newCall(Request.Builder().url(api.baseUrl() + "/token").header("Authorization", "Basic app")
                .post(FormBody.Builder().add("grant_type", "password").add("username", "alice@example.test")
                    .add("password", "alice-secret").build()).build()).execute().body!!.string()
            val token = JSONObject(grant).getString("access_token")
            // An interceptor adds the bearer token to every request this client sends.
            val client = http.newBuilder().addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
            }.build()
            val retrofit = Retrofit.Builder().baseUrl(api.baseUrl()).client(client)
                .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().registerCoreAdapters { }.build())).build()
            // Both dispatchers are Unconfined, so the coroutine starts in the calling thread
            // instead of being queued on a pool.
            val model = WebPaymentViewModel(Dispatchers.Unconfined, Dispatchers.Unconfined, RetrofitWebViewPaymentService { retrofit },
                { PrivacyTrackerData("1", "35", CookiePolicyData(source = "onetrust", advertising = true, analytics = false), false) })
            val args = PaymentWebFragment.createProductArgs("PASS", "999", false)

            // The URL builder derives the app's success and cancel links from resources. The
            // server's reply supplies the base and redirect URLs checked below.
            model.getUrl(args, PaymentUrlBuilder(RuntimeEnvironment.getApplication().resources).buildUrls(args))
            shadowOf(Looper.getMainLooper()).idle()

            val result = model.state.value as WebPaymentResult.Success
            assertTrue(result.base, result.base.startsWith(api.baseUrl() + "/payment/checkout/PASS?"))
            // url_success must appear percent-encoded, the form a URL takes as a query value.
            assertTrue(result.base, result.base.contains("url_success=jalvivia%3A%2F%2Fjalvivia.net%2Fpayment%2Fsuccess%2FPASS"))
            assertTrue(result.redirect, result.redirect.startsWith(api.baseUrl() + "/payment/redirect/checkout/PASS?"))
        } finally {
            api.close()
        }
    }

    @Test
    fun playPurchaseInCheckoutIsCancelledWhileUnpaidAndCompletesOnlyForAPurchaseTheStoreHolds() {
        val outcomes = mutableListOf<String>()
        // Each callback appends one line to outcomes, so the list records both which callbacks ran
        // and their order.
        val client = BillingClient({ outcomes += "bought ${it.sku} ${it.token}" }, { outcomes += "cancel $it" }, { outcomes += "error $it" })
        client.start(activity, { outcomes += "started" }, { outcomes += "failed" }, { outcomes += "unavailable" })

        // Traced: with nothing held, the first purchase gives cancel PASS. After t1 is added, the
        // second gives bought PASS t1. After release, the third gives error PASS.
        client.purchase(activity, "PASS", BillingFlow.Type.INAPP)
        PlayClient.standInPurchases += purchase("t1")
        client.purchase(activity, "PASS", BillingFlow.Type.INAPP)
        client.release()
        client.purchase(activity, "PASS", BillingFlow.Type.INAPP)

        assertEquals(listOf("started", "cancel PASS", "bought PASS t1", "error PASS"), outcomes)
    }

    @Test
    fun purchaseCheckAtStartConsumesOnlyPurchasesTheServerVerifies() {
        val asked = CopyOnWriteArrayList<String>()
        // The verifier records every token it is asked about and accepts only good.
        val checker = BillingCheckerManager({ asked += it.purchaseToken; it.purchaseToken == "good" })
        checker.startConnection(activity, {}, {}, {})

        checker.checkPurchases()
        // A fixed sleep, because with nothing held there is no event to wait for. The check that
        // follows shows that no verification was requested.
        Thread.sleep(200)
        assertTrue("unpaid: nothing to verify", asked.isEmpty())

        PlayClient.standInPurchases += listOf(purchase("good"), purchase("forged"))
        checker.checkPurchases()
        // Waits until both tokens were checked and only one purchase remains, the accepted one
        // having been consumed.
        waitFor { asked.size == 2 && PlayClient.standInPurchases.size == 1 }

        assertEquals(setOf("good", "forged"), asked.toSet())
        assertEquals(listOf("forged"), PlayClient.standInPurchases.map { it.purchaseToken })
    }
}
