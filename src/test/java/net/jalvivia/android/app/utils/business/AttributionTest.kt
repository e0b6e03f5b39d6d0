/*
 * Feeds Adjust attribution callbacks into an AdjustTracker and checks what is stored in the
 * campaign_state preferences. attribute fetches a client-credentials token from the ApiStandIn
 * server and builds a Retrofit client that sends it as a bearer header. It then creates the
 * tracker with a MarketingCodeService supplier and inline executors, and calls the attribution
 * listener held by Adjust's default instance. The preferences file persists within a test, so a
 * second attribution sees what the first stored.
 */
package net.jalvivia.android.app.utils.business

import android.content.Context
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import com.squareup.moshi.Moshi
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.function.Supplier
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import net.jalvivia.android.api.xl.RetrofitServices
import net.jalvivia.android.api.xl.registerCoreAdapters
import net.jalvivia.android.api.xl.services.MarketingCodeService
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.tracker.BundleEventTracker
import net.jalvivia.android.tracker.FirebaseAnalyticsBackend
import net.jalvivia.android.tracker.SharedTrackerPreferences
import net.jalvivia.stubs.api.ApiStandIn
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@RunWith(RobolectricTestRunner::class)
class AttributionTest {

    private val standIn = ApiStandIn.start(0)
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Wraps one named preferences file; the tracker writes to it and the assertions read it back
     * through this same wrapper.
     */
    private val campaignState = SharedTrackerPreferences { context.getSharedPreferences("campaign_state", Context.MODE_PRIVATE) }
    /**
     * The Unconfined contexts and a run-now UI executor let the tracker's work finish inside the
     * listener call; executorService throws, so the attribution path fails the test if it uses it.
     */
    private val executors = object : ExecutorFactory {
        override val executorService: ExecutorService get() = throw UnsupportedOperationException()
        override val ioContext: CoroutineContext = Dispatchers.Unconfined
        override val mainContext: CoroutineContext = Dispatchers.Unconfined
        override fun createUiExecutor(): Executor = Executor { it.run() }
    }

    @After
    fun tearDown() = standIn.close()

    private fun attribute(trackerName: String, campaign: String? = null, adgroup: String? = null, creative: String? = null) {
        val grant = Request.Builder().url(standIn.baseUrl() + "/token").header("Authorization", "Basic app")
            .post(FormBody.Builder().add("grant_type", "client_credentials").build()).build()
        // Reads access_token from the JSON response; use closes the response when done.
        val token = OkHttpClient().newCall(grant).execute().use { JSONObject(it.body!!.string()).getString("access_token") }
        // Every request made through this client carries the bearer token, so MarketingCodeService
        // calls go out authorised.
        val client = OkHttpClient.Builder()
            .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build()) }.build()
        val retrofit = Retrofit.Builder().baseUrl(standIn.baseUrl()).client(client)
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().registerCoreAdapters { }.build())).build()
        AdjustTracker.create(
            context, campaignState, BundleEventTracker.create(FirebaseAnalyticsBackend.create(context)),
            Supplier { RetrofitServices({ retrofit }, { retrofit }).get(MarketingCodeService::class.java) },
            true, executors
        )
        // Calls the listener directly with a hand-built attribution; any field not passed stays
        // null.
        Adjust.getDefaultInstance().config.onAttributionChangedListener.onAttributionChanged(AdjustAttribution().also {
            it.trackerName = trackerName; it.campaign = campaign; it.adgroup = adgroup; it.creative = creative
        })
    }

    @Test
    fun attributedInstallGetsItsMarketingCodeOnce() {
        attribute("ads", campaign = "summer", adgroup = "young", creative = "banner")
        assertEquals("summer-young-banner", campaignState.adjustMarketingCode)

        // A later attribution in the same test leaves the stored code unchanged, even though its
        // campaign differs.
        attribute("ads", campaign = "winter")
        assertEquals("summer-young-banner", campaignState.adjustMarketingCode)
    }

    @Test
    fun organicInstallKeepsItsTrackerNameAndAsksForNoCode() {
        attribute("Organic", campaign = "summer")
        // For an Organic attribution the tracker name is stored and no marketing code is saved.
        assertEquals("Organic", campaignState.adjustTrackerName)
        assertNull(campaignState.adjustMarketingCode)
    }
}
