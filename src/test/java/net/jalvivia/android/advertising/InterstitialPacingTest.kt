package net.jalvivia.android.advertising

import android.content.Context
import android.os.Looper
import com.squareup.moshi.Moshi
import java.time.Clock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import net.jalvivia.android.advertising.core.AdvertisingState
import net.jalvivia.android.advertising.models.AdvertisingTrigger
import net.jalvivia.android.advertising.models.AdvertisingViewData
import net.jalvivia.android.api.xl.RetrofitServices
import net.jalvivia.android.api.xl.registerCoreAdapters
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.api.xl.services.AdvertisingService
import net.jalvivia.remoteconfig.InMemoryRemoteConfig
import net.jalvivia.stubs.api.ApiStandIn
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@RunWith(RobolectricTestRunner::class)
class InterstitialPacingTest {

    private val api = ApiStandIn.start(0)
    /**
     * Robolectric gives each test a fresh application, so these preferences start empty. The
     * assertions read back this same object.
     */
    private val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("advertising", Context.MODE_PRIVATE)

    @After
    fun stop() = api.close()

    /** The swipe view model as SwipeViewModelFactory builds it, for the member logged in at the API stand-in. */
    private fun swipeAdvertising(user: String): AdvertisingViewModel {
        val grant = Request.Builder().url(api.baseUrl() + "/token").header("Authorization", "Basic app")
            .post(FormBody.Builder().add("grant_type", "password").add("username", "$user@example.test")
                .add("password", "$user-secret").build()).build()
        // The token response must carry a body with access_token; otherwise the !! or getString
        // throws and the test fails before any swipe.
        val token = OkHttpClient().newCall(grant).execute().use { JSONObject(it.body!!.string()).getString("access_token") }
        val client = OkHttpClient.Builder()
            .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build()) }.build()
        val retrofit = Retrofit.Builder().baseUrl(api.baseUrl()).client(client)
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().registerCoreAdapters { }.build())).build()
        val services = RetrofitServices({ retrofit }, { retrofit })
        // This is the unit name for the swipe placement; the tests expect "swipe-unit" back in the
        // ad view data.
        val remoteConfig = InMemoryRemoteConfig().apply { save("ADVERTISING", mapOf("profile_swipe_interstitial" to "swipe-unit")) }
        val module = AdvertisingRepositoryFactory(remoteConfig, services.get(AdvertisingService::class.java),
            services.get(AccountService::class.java), AdvertisingState { preferences }, Clock.systemUTC())
            .create(AdvertisingTrigger.PROFILE_SWIPE)
        return AdvertisingViewModel(module.interactor, module.liveData, Dispatchers.Unconfined)
    }

    private fun AdvertisingViewModel.hint(): AdvertisingState {
        // join waits for the load to finish. Idling the main looper then delivers any value posted
        // to the main thread, so liveData holds this swipe's state when it is read.
        runBlocking { loadAds().join() }
        shadowOf(Looper.getMainLooper()).idle()
        return liveData.value!!
    }

    @Test
    fun everyThirdSwipeLoadsThenDisplaysTheInterstitialAndStartsCountingAgain() {
        val model = swipeAdvertising("alice")
        val ad = AdvertisingViewData("swipe-unit", mapOf("brand" to "jalvivia"))

        // For alice, the first swipe shows nothing, the second asks to load the ad and the third
        // displays it.
        assertEquals(AdvertisingState.Nothing(null), model.hint())
        assertEquals(AdvertisingState.LoadAds(ad), model.hint())
        assertEquals(AdvertisingState.DisplayAds(ad), model.hint())
        // The -1 default makes this fail if the counter key was never written, so it proves the
        // count was reset to 0 after the display.
        assertEquals(0, preferences.getInt("INTERSTITIAL_PROFILE_SWIPE_COUNT", -1))
        assertEquals(AdvertisingState.Nothing(null), model.hint())
    }

    @Test
    fun aRunningPassShowsNothingAndCountsNothing() {
        val model = swipeAdvertising("bruno")

        // The 0 default accepts a key that is either missing or zero: for bruno, no swipe may
        // raise the count.
        repeat(3) { assertEquals(AdvertisingState.Nothing(null), model.hint()) }
        assertEquals(0, preferences.getInt("INTERSTITIAL_PROFILE_SWIPE_COUNT", 0))
    }
}
