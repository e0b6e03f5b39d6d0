package net.jalvivia.android.app.profile.answer.put

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.TokenStore
import net.jalvivia.android.api.xl.services.AuthService
import net.jalvivia.android.api.xl.services.SpotifyService
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.remoteconfig.MutableRemoteConfig
import net.jalvivia.remoteconfig.RemoteConfig
import net.jalvivia.stubs.api.ApiStandIn
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Alice picks a Spotify track for her profile, then removes it: the profile editor's song view model, built as
 * AppViewModelFactory builds it, over the app's song service and the API stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class PutSpotifyAnswerJobTest {

    private val standIn = ApiStandIn.start(0)
    private lateinit var token: String

    @Before
    fun signInAsAlice() {
        DependencyRegistry::class.java.getDeclaredField("instances").apply { isAccessible = true }
            .let { (it.get(DependencyRegistry) as MutableMap<*, *>).clear() }
        val config = DependencyRegistry.get<RemoteConfig>()
        (config as MutableRemoteConfig).save("__internal__", config.forNamespace("__internal__").all + standIn.internalConfig())
        // The login goes through the app's own AuthService; the token is kept both for TokenStore
        // and for the direct reads in song().
        token = DependencyRegistry.get<ServiceFactory>().get(AuthService::class.java).login("alice@example.test", "alice-secret", null).body!!.accessToken!!
        DependencyRegistry.get<TokenStore>().setToken(token)
    }

    @After
    fun tearDown() = standIn.close()

    /** The track id of the song on Alice's profile, as the server holds it. */
    private fun song(): String? = OkHttpClient().newCall(
        Request.Builder().url(standIn.baseUrl() + "/members/me").header("Authorization", "Bearer $token").build()
    ).execute().use { JSONObject(it.body!!.string()).getJSONObject("member").optJSONObject("songs")?.getJSONObject("item")?.getString("id") }

    /**
     * Polls up to 800 rounds with 25 ms sleeps, about 20 seconds, and returns as soon as the
     * condition holds; after the last round it returns without failing, and the assertions that
     * follow report the result.
     */
    private fun waitUntil(condition: () -> Boolean) {
        repeat(800) {
            // Idling the main looper runs work posted to the main context, such as the view
            // model's state update.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
    }

    @Test
    fun aPickedTrackIsSavedOnTheMemberAndRemovingItClearsIt() {
        val executors = DependencyRegistry.get<ExecutorFactory>()
        val state = MutableLiveData<AnswerPutState>()
        // The view model gets the registry's IO and main contexts, so its network call runs off
        // the main thread and its result must be pumped through the main looper.
        val model = PutSpotifyAnswerViewModel(state, executors.ioContext, executors.mainContext,
            DependencyRegistry.get<ServiceFactory>().get(SpotifyService::class.java))

        model.put("cat2")
        waitUntil { state.value != null }
        assertEquals(AnswerPutState.Saved, state.value)
        assertEquals("cat2", song())

        // The state is reset to null so the next wait stops on the delete's result rather than the
        // put's earlier Saved.
        state.value = null
        model.delete()
        waitUntil { state.value != null }
        assertEquals(AnswerPutState.Saved, state.value)
        assertNull(song())
    }
}
