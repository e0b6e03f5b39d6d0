package net.jalvivia.android.login

import android.ilius.net.captcha.ReCaptcha
import android.os.Bundle
import android.os.Looper
import android.os.Handler
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import com.squareup.moshi.Moshi
import net.jalvivia.android.ObservableFlag
import net.jalvivia.android.api.xl.CredentialStore
import net.jalvivia.android.api.xl.RetrofitServices
import net.jalvivia.android.api.xl.models.Credential
import net.jalvivia.android.api.xl.registerCoreAdapters
import net.jalvivia.android.api.xl.registerMembersAdapters
import net.jalvivia.android.api.xl.services.AuthService
import net.jalvivia.android.api.xl.services.ConfigurationService
import net.jalvivia.android.api.xl.services.OptinsService
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.app.state.ApplicationState
import net.jalvivia.android.common.tracking.PrivacyOptinsSender
import net.jalvivia.android.common.tracking.PrivacyTrackerDataProvider
import net.jalvivia.android.login.core.LoginErrorType
import net.jalvivia.android.login.validator.EmailValidator
import net.jalvivia.android.sdk.consent.ConsentStatusReader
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@RunWith(RobolectricTestRunner::class)
class LoginJobTest {

    private val standIn = ApiStandIn.start(0)
    private val context = RuntimeEnvironment.getApplication()
    private val outcomes = mutableListOf<Any>()

    @After
    fun tearDown() = standIn.close()

    /** Work on a background thread, view calls on the main looper, as the app's executor factory gives them. */
    private val executors = object : ExecutorFactory {
        override val executorService = Executors.newSingleThreadExecutor()
        override val ioContext = executorService.asCoroutineDispatcher()
        override val mainContext = Dispatchers.Unconfined
        override fun createUiExecutor() = Executor { Handler(Looper.getMainLooper()).post(it) }
    }

    private val screen = object : LoginView {
        override fun showLoading() {}
        override fun enableValidateButton() {}
        override fun disableValidateButton() {}
        override fun showGooglePlayError(errorCode: Int) {}
        override fun showError(loginErrorType: LoginErrorType) { outcomes += loginErrorType }
        override fun onLoginCompleted() { outcomes += "completed" }
        override fun fillCredential(credential: Credential) {}
    }

    /** Builds the login as LoginFragment.onCreate does, with the app's Retrofit services pointed at the stand-in. */
    private fun controller(config: InMemoryRemoteConfig): LoginController {
        val moshi = Moshi.Builder().registerCoreAdapters { }.registerMembersAdapters().build()
        fun retrofit(authorization: String) = Retrofit.Builder().baseUrl(standIn.baseUrl())
            .client(OkHttpClient.Builder().addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", authorization).build()) }.build())
            .addConverterFactory(MoshiConverterFactory.create(moshi)).build()
        val grant = Request.Builder().url(standIn.baseUrl() + "/token").header("Authorization", "Basic app")
            .post(FormBody.Builder().add("grant_type", "client_credentials").build()).build()
        val anonymous = OkHttpClient().newCall(grant).execute().use { JSONObject(it.body!!.string()).getString("access_token") }
        val authRetrofit = retrofit("Basic app")
        val apiRetrofit = retrofit("Bearer $anonymous")
        val services = RetrofitServices({ apiRetrofit }, { authRetrofit })
        val events = BundleEventTracker(object : AnalyticsBackend {
            override fun setCollectionEnabled(enabled: Boolean?) {}
            override fun setUserProperty(name: String, value: String) {}
            override fun setUserId(userId: String) {}
            override fun logEvent(name: String, bundle: Bundle) {}
        })
        val consent = object : ConsentStatusReader {
            override fun readSdkConsent(id: String): Boolean? = null
            override fun readGroupConsent(groupId: String): Boolean? = null
        }
        val module = LoginModule(
            executors,
            services.get(AuthService::class.java),
            CredentialStore { context.getSharedPreferences("credentials", 0) },
            events,
            services.get(ConfigurationService::class.java),
            ObservableFlag { },
            config,
            PrivacyTrackerDataProvider(context, consent, ApplicationState(context)),
            PrivacyOptinsSender(services.get(OptinsService::class.java))
        )
        val tracker = object : AppTracker {
            override fun trackScreen(screen: String?) {}
            override fun trackPage(virtualPageName: String) {}
            override fun trackEvent(category: String?, action: String?, label: String?) {}
            override fun trackPurchase(category: String?, action: String?, label: String?, value: Long?) {}
            override fun trackDimensions(map: Map<String, String>) {}
        }
        val controller = LoginController(screen, EmailValidator(), module.presenter, config, ReCaptcha(), tracker, CaptchaErrorListener(events))
        module.view.set(controller)
        return controller
    }

    private fun awaitOutcome(): Any {
        val end = System.currentTimeMillis() + 10_000
        while (outcomes.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return outcomes.removeAt(0)
    }

    @Test
    fun seedAccountLogsInAndAWrongPasswordIsABadCredential() {
        val config = InMemoryRemoteConfig()
        val login = controller(config)
        login.login("alice@example.test", "wrong-secret", "")
        assertEquals(LoginErrorType.LOGIN_ERROR_BAD_CREDENTIAL, awaitOutcome())
        login.login("alice@example.test", "alice-secret", "")
        assertEquals("completed", awaitOutcome())
        // the login refreshed the configuration from GET /configurations
        assertEquals("jalvivia", config.forNamespace("defaults").getString("brand"))
    }
}
