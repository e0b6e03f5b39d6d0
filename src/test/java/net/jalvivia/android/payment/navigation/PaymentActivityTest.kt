/*
 * Checks PaymentActivity's web checkout against a local API server: the page it loads for a
 * product or special offer, and what follows when that page follows a link. startLoggedIn empties
 * the dependency registry, merges the server's settings into the internal remote config, marks the
 * consent banner as shown, logs in, stores the token and runs SplashActivity until it finishes.
 * Each test then opens PaymentActivity from a product route and waits for the WebView inside the
 * "payment_fragment" fragment to load a URL. It plays the page's links through followPageLink,
 * which takes each link from a query parameter of that URL. Results are read from the app's
 * broadcasts, the activity's result and finishing, and the caches.
 */
package net.jalvivia.android.payment.navigation

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import com.android.billingclient.api.BillingClient as PlayClient
import com.android.billingclient.api.Purchase
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.TokenStore
import net.jalvivia.android.api.xl.models.apixl.contactfilters.JsonContactFilter
import net.jalvivia.android.api.xl.models.apixl.contactfilters.JsonContactFilters
import net.jalvivia.android.api.xl.services.AuthService
import net.jalvivia.android.api.xl.models.subscription.JsonSubscription
import net.jalvivia.android.cache.CacheProvider
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.unlogged.splash.SplashActivity
import net.jalvivia.remoteconfig.MutableRemoteConfig
import net.jalvivia.remoteconfig.RemoteConfig
import net.jalvivia.stubs.api.ApiStandIn
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/** Web checkout from the product route: the page the server names, then the success link. */
@RunWith(RobolectricTestRunner::class)
class PaymentActivityTest {

    /**
     * JUnit makes one instance per test, so each test gets its own server.
     */
    private val standIn = ApiStandIn.start(0)
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Kept for the direct HTTP call to the receipts endpoint in the first test.
     */
    private lateinit var token: String

    @Before
    fun startLoggedIn() {
        // Empties the registry's private instances map, so every dependency fetched below is built
        // anew for this test.
        DependencyRegistry::class.java.getDeclaredField("instances").apply { isAccessible = true }
            .let { (it.get(DependencyRegistry) as MutableMap<*, *>).clear() }
        val config = DependencyRegistry.get<RemoteConfig>()
        (config as MutableRemoteConfig).save("__internal__", config.forNamespace("__internal__").all + standIn.internalConfig())
        // Mode 0 is MODE_PRIVATE; commit writes synchronously, so the flag is stored before the
        // splash starts.
        app.getSharedPreferences("onetrust_consent", 0).edit().putBoolean("banner_shown", true).commit()
        val tokens = DependencyRegistry.get<ServiceFactory>().get(AuthService::class.java)
            .login("alice@example.test", "alice-secret", null).body!!
        // The !! ends the setup with an exception when the login gives no token.
        token = tokens.accessToken!!
        DependencyRegistry.get<TokenStore>().setToken(token)
        // The splash is started with a launcher intent, as from the home screen, and the setup
        // waits until it is finishing.
        val splash = Robolectric.buildActivity(SplashActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)).setup().get()
        idleUntil { splash.isFinishing }
    }

    /** The success link reconnects in the background: let those calls end before the stand-in stops. */
    @After
    fun tearDown() {
        // Unconditional: 40 rounds of idling and a 50 ms sleep, about 2 seconds, run even when
        // nothing is pending.
        repeat(40) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        // The purchase list is static on the billing client, so without this the purchase added in
        // one test would be seen by the next.
        PlayClient.standInPurchases.clear()
        standIn.close()
    }

    /**
     * Idles the main looper each round; 400 rounds of 50 ms, about 20 seconds, before the
     * AssertionError.
     */
    private fun idleUntil(condition: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
        throw AssertionError("condition not reached")
    }

    /** The checkout page goes to the link it carries in [key]; Android hands it to the running checkout (single top). */
    private fun followPageLink(controller: ActivityController<PaymentActivity>, webView: WebView, key: String) {
        // The link comes from the query parameter [key] of the page's last loaded URL, and !!
        // fails the test when that URL lacks it; the client's override is then asked to load it,
        // as the WebView would ask.
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, Uri.parse(shadowOf(webView).lastLoadedUrl).getQueryParameter(key)!!)
        // Instead of loading the link, the client starts an activity with it, read here from the
        // activity's started list.
        val link = shadowOf(controller.get()).nextStartedActivity
        val target = app.packageManager.resolveActivity(link, 0)!!.activityInfo
        // Resolving through the manifest checks that the link reaches PaymentActivity and that it
        // is single top; only then is handing it to the running instance the same as what Android
        // does.
        assertEquals(PaymentActivity::class.java.name to ActivityInfo.LAUNCH_SINGLE_TOP, target.name to target.launchMode)
        // Delivers the link to the existing activity through onNewIntent instead of building a new
        // one.
        controller.newIntent(link)
    }

    /** A success link after the payment site credited the pass, with the member's pass-less subscription in the cache. */
    @Test
    fun productCheckoutShowsTheServersPaymentPageAndItsSuccessLinkBroadcastsClosesAndReloadsTheSubscription() {
        val intent = DependencyRegistry.get<AppRouter>().productRoutes().productPage("PASS", null)
        // The route's intent must resolve through the manifest to PaymentActivity.
        assertEquals(PaymentActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        val controller = Robolectric.buildActivity(PaymentActivity::class.java, intent).setup()
        // Yields null until the fragment and its view exist, so the wait below can poll it.
        val webView = { controller.get().supportFragmentManager.findFragmentByTag("payment_fragment")?.view?.findViewById<WebView>(
            net.jalvivia.android.R.id.webView) }
        idleUntil { webView()?.let { shadowOf(it).lastLoadedUrl } != null }
        val url = shadowOf(webView()!!).lastLoadedUrl
        // The URL is the assertion's message, so a failure prints it.
        assertTrue(url, url.startsWith(standIn.baseUrl() + "/payment/checkout/PASS?"))

        val subscription = DependencyRegistry.get<CacheProvider>().cacheFor(JsonSubscription::class.java)
        // An empty subscription with no pass, so the final wait can only pass once the cache is
        // refilled from the server.
        subscription.setValue(JsonSubscription())
        val receipt = """{"receipts":{"sku":"PASS","order_id":"GPA.7","purchase_token":"token-7"}}"""
        // Posts the receipt to the server with the member's bearer token, so the server has
        // credited the pass before the success link; use closes the response.
        OkHttpClient().newCall(Request.Builder().url(standIn.baseUrl() + "/payment/receipts/google").header("Authorization", "Bearer $token")
            .post(receipt.toRequestBody("application/json".toMediaType())).build()).execute().use { assertTrue(it.isSuccessful) }
        followPageLink(controller, webView()!!, "url_success")

        // The last broadcast is taken, so any sent earlier in the setup do not matter.
        val sent = shadowOf(app).broadcastIntents.last()
        assertEquals("net.android.jalvivia.payment.OK", sent.action)
        assertEquals(listOf("PASS"), sent.getStringArrayListExtra("net.android.jalvivia.payment.EXTRA_PRODUCTS"))
        assertTrue(controller.get().isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).resultCode)
        // The cache is emptied and the reconnection loads the new pass from the server.
        idleUntil { subscription.find(JsonSubscription::class.java)?.pass != null }
    }

    /** With Play billing on, the checkout page's Play link buys the pass on Play and hands its receipt back to the page. */
    @Test
    fun aPlayPurchaseInsideTheCheckoutHandsItsReceiptToTheCheckoutPage() {
        // The feature-flip namespace is merged, with the google_play_billing flag added or
        // replaced.
        val config = DependencyRegistry.get<RemoteConfig>()
        (config as MutableRemoteConfig).save("feature-flip", config.forNamespace("feature-flip").all + ("google_play_billing" to true))
        // The billing client's static purchase list gets a subscription purchase for PASS with an
        // empty signature; tearDown clears it.
        PlayClient.standInPurchases += Purchase("""{"productId":"PASS","orderId":"o-8","purchaseToken":"token-8","type":"subs"}""", "")
        val controller = Robolectric.buildActivity(PaymentActivity::class.java,
            DependencyRegistry.get<AppRouter>().productRoutes().productPage("PASS", null)).setup()
        val webView = { controller.get().supportFragmentManager.findFragmentByTag("payment_fragment")?.view?.findViewById<WebView>(
            net.jalvivia.android.R.id.webView) }
        idleUntil { webView()?.let { shadowOf(it).lastLoadedUrl } != null }

        // The Play link the checkout page would follow; it must resolve to PaymentActivity, which
        // gets it through newIntent.
        val play = Intent(Intent.ACTION_VIEW, Uri.parse("jalvivia://jalvivia.net/payment/google-play-billing?sku=PASS&type=subs"))
        assertEquals(PaymentActivity::class.java.name, app.packageManager.resolveActivity(play, 0)!!.activityInfo.name)
        controller.newIntent(play)
        // The wait ends once the WebView has loaded a URL carrying the purchase's token.
        idleUntil { shadowOf(webView()!!).lastLoadedUrl.contains("purchaseToken=token-8") }
        val url = Uri.parse(shadowOf(webView()!!).lastLoadedUrl)
        // The receipt goes back to the checkout's redirect path, with the sku as a parameter.
        assertEquals("/payment/redirect/checkout/PASS", url.path)
        assertEquals("PASS", url.getQueryParameter("sku"))
    }

    /** A special offer's checkout page; its cancel link broadcasts the cancel, empties the member's caches and closes. */
    @Test
    fun specialOfferCheckoutsCancelLinkBroadcastsClearsTheCacheAndCloses() {
        // A cached filter set, so its removal can be seen at the end.
        val cache = DependencyRegistry.get<CacheProvider>().cacheFor(JsonContactFilters::class.java)
        cache.setValue(JsonContactFilters(JsonContactFilter(filters = mapOf("age" to true))))
        val intent = DependencyRegistry.get<AppRouter>().productRoutes().specialOfferPage("SO-7", "2030-01-01", null)
        val controller = Robolectric.buildActivity(PaymentActivity::class.java, intent).setup()
        val webView = { controller.get().supportFragmentManager.findFragmentByTag("payment_fragment")?.view?.findViewById<WebView>(
            net.jalvivia.android.R.id.webView) }
        idleUntil { webView()?.let { shadowOf(it).lastLoadedUrl } != null }
        val url = shadowOf(webView()!!).lastLoadedUrl
        // The special offer's code sits in the checkout path.
        assertTrue(url, url.startsWith(standIn.baseUrl() + "/payment/special_offers/SO-7/checkout?"))

        // The cancel link, taken from the url_cancel parameter.
        followPageLink(controller, webView()!!, "url_cancel")

        val sent = shadowOf(app).broadcastIntents.last()
        assertEquals("net.android.jalvivia.payment.CANCELED", sent.action)
        assertTrue(controller.get().isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(controller.get()).resultCode)
        // Polled until the cached filters are gone.
        idleUntil { cache.find(JsonContactFilters::class.java) == null }
    }
}
