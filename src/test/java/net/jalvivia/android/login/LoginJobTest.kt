/*
 * Drives LoginFragment inside a bare LoginHost activity against the ApiStandIn server, using
 * Retrofit services built here and a single background thread whose UI work is posted to the main
 * looper. The test first types a wrong password and waits for the bad-credential error. It then
 * follows the forgotten-password link and logs in with the right password. Finally it checks that
 * the host was told exactly once and that the remote config was refreshed. Because UI callbacks
 * are posted to the main looper, awaitUntil must idle that looper while it polls, or those
 * callbacks would never run.
 */
package net.jalvivia.android.login

import android.ilius.net.captcha.ReCaptcha
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.squareup.moshi.Moshi
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import net.jalvivia.android.ObservableFlag
import net.jalvivia.android.R
import net.jalvivia.android.api.xl.CredentialStore
import net.jalvivia.android.api.xl.RetrofitServices
import net.jalvivia.android.api.xl.registerCoreAdapters
import net.jalvivia.android.api.xl.registerMembersAdapters
import net.jalvivia.android.app.feature.RoutingFeatureFactory
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.sdk.consent.ConsentManagerFactory
import net.jalvivia.android.tracker.AnalyticsBackend
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.android.tracker.BundleEventTracker
import net.jalvivia.remoteconfig.InMemoryRemoteConfig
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
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** The host the unlogged screens give the login: it is told when the login is done. */
class LoginHost : FragmentActivity(), LoginFragment.ParentView {
    /**
     * Counts onLoginCompleted calls; the test asserts exactly one, so a second callback for the
     * same login would fail it.
     */
    var completed = 0
    override fun onLoginCompleted() { completed++ }
}

@RunWith(RobolectricTestRunner::class)
class LoginJobTest {

    private val standIn = ApiStandIn.start(0)

    @After
    fun tearDown() = standIn.close()

    /** Work on a background thread, view calls on the main looper, as the app's executor factory gives them. */
    private val executors = object : ExecutorFactory {
        // One worker thread; ioContext wraps this same executor as a coroutine dispatcher, so
        // blocking work and IO coroutines share that thread.
        override val executorService = Executors.newSingleThreadExecutor()
        override val ioContext = executorService.asCoroutineDispatcher()
        // Unconfined runs main-context coroutines on whichever thread resumes them, not on the
        // main looper.
        override val mainContext = Dispatchers.Unconfined
        // Each UI task is posted to the main looper, so it runs only when the test idles that
        // looper.
        override fun createUiExecutor() = Executor { android.os.Handler(Looper.getMainLooper()).post(it) }
    }

    /** The app's Retrofit services pointed at the stand-in: the auth calls with the app's key, the API with an anonymous token. */
    private fun services(): RetrofitServices {
        // One Moshi, with the app's core and members adapters, parses replies for both Retrofit
        // instances.
        val moshi = Moshi.Builder().registerCoreAdapters { }.registerMembersAdapters().build()
        // The interceptor sets Authorization on every request, replacing any value already there,
        // so each Retrofit instance always sends its own credential.
        fun retrofit(authorization: String) = Retrofit.Builder().baseUrl(standIn.baseUrl())
            .client(OkHttpClient.Builder().addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", authorization).build()) }.build())
            .addConverterFactory(MoshiConverterFactory.create(moshi)).build()
        val grant = Request.Builder().url(standIn.baseUrl() + "/token").header("Authorization", "Basic app")
            .post(FormBody.Builder().add("grant_type", "client_credentials").build()).build()
        // Blocks the test thread on a client_credentials grant and reads access_token from the
        // JSON reply; a reply without that key makes getString throw, failing the test here.
        val anonymous = OkHttpClient().newCall(grant).execute().use { JSONObject(it.body!!.string()).getString("access_token") }
        val api = retrofit("Bearer $anonymous")
        val auth = retrofit("Basic app")
        // Each supplier returns the same already-built instance on every call.
        return RetrofitServices({ api }, { auth })
    }

    private fun awaitUntil(done: () -> Boolean) {
        // A 20-second deadline; on timeout the loop simply ends, and the assertion after the call
        // reports the failure.
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            // Runs posted main-looper work before checking again; the 20 ms sleep gives the
            // background thread time to progress.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aWrongPasswordShowsTheBadCredentialErrorAndTheSeedAccountLogsIn() {
        val config = InMemoryRemoteConfig()
        val controller = Robolectric.buildActivity(LoginHost::class.java)
        // The theme is set before setup() so the views it inflates get a MaterialComponents theme.
        val host = controller.get().apply { setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar) }
        controller.setup()
        val tracker = object : AppTracker {
            override fun trackScreen(screen: String?) {}
            override fun trackPage(virtualPageName: String) {}
            override fun trackEvent(category: String?, action: String?, label: String?) {}
            override fun trackPurchase(category: String?, action: String?, label: String?, value: Long?) {}
            override fun trackDimensions(map: Map<String, String>) {}
        }
        // The analytics backend ignores every call, so events can be logged without any
        // collection.
        val events = BundleEventTracker(object : AnalyticsBackend {
            override fun setCollectionEnabled(enabled: Boolean?) {}
            override fun setUserProperty(name: String, value: String) {}
            override fun setUserId(userId: String) {}
            override fun logEvent(name: String, bundle: Bundle) {}
        })
        // Credentials go to the host's private "credentials" preferences, mode 0 being
        // MODE_PRIVATE.
        val fragment = LoginFragment(
            RoutingFeatureFactory().createRouting(host), services(), CredentialStore { host.getSharedPreferences("credentials", 0) },
            tracker, ReCaptcha(), events, ConsentManagerFactory(host, "consent-key").createConsentManager(), executors,
            ObservableFlag { }, config
        )
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The fields, buttons and error view below are all read through this one form binding.
        val form = fragment.getBinding().loginForm.binding

        form.emailField.setText("alice@example.test")
        form.passwordField.setText("wrong-secret")
        // In this form secondaryButton submits the typed email and password; the test then waits
        // for the error view to turn visible.
        form.secondaryButton.performClick()
        awaitUntil { form.errorView.visibility == View.VISIBLE }
        // The error's titleText must read exactly the bad-credential string.
        assertEquals(host.getString(R.string.login_error_bad_credential), form.errorView.findViewById<android.widget.TextView>(R.id.titleText).text.toString())

        // the forgotten-password link carries the typed email to its route
        form.loginButton.performClick()
        // The link the tap started; data!! fails the test if that intent carries no link.
        val link = shadowOf(host).nextStartedActivity.data!!
        assertTrue(link.toString(), link.path!!.startsWith("/unlogged/forgotten-password"))
        assertEquals("alice@example.test", link.getQueryParameter("email"))

        // Same form and email, now with the right password.
        form.passwordField.setText("alice-secret")
        form.secondaryButton.performClick()
        // Waits for onLoginCompleted, then requires that it came exactly once.
        awaitUntil { host.completed > 0 }
        assertEquals(1, host.completed)
        // the login refreshed the configuration from GET /configurations
        assertEquals("jalvivia", config.forNamespace("defaults").getString("brand"))
    }
}
