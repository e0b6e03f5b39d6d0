/*
 * Follows the start-up path through SplashActivity, MainActivity and UnloggedActivity. It checks
 * what reaches the trackers: Firebase screen and login events, a Firebase Performance trace, the
 * Urban Airship named user, and the Play install referrer. Before each test the member signs in
 * against ApiStandIn, consent preferences are preset, and Firebase's recorded events are cleared,
 * so assertions see only what the test triggers. Each test then changes one piece of state before
 * building the activity it examines: the ObservableFlag, the token, the named user, or the package
 * manager.
 */
package net.jalvivia.android.tracker

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService
import com.google.firebase.perf.FirebasePerformance
import com.urbanairship.UAirship
import net.jalvivia.android.ObservableFlag
import net.jalvivia.android.api.xl.TokenStore
import net.jalvivia.android.app.sharedpreferences.SharedPreferencesFactory
import net.jalvivia.android.awaitOnMain
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.login.LoginFragment
import net.jalvivia.android.main.MainActivity
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.signInFromStart
import net.jalvivia.android.unlogged.UnloggedActivity
import net.jalvivia.android.unlogged.splash.SplashActivity
import net.jalvivia.stubs.api.ApiStandIn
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

/** What the splash hands the trackers on its way to the app, through the registry's trackers, against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
class StartTrackingJobTest {

    private val standIn = ApiStandIn.start(0)
    private val app = RuntimeEnvironment.getApplication()
    private val firebase = FirebaseAnalytics.getInstance(app)

    @Before
    fun signIn() {
        signInFromStart(standIn, "alice@example.test", "alice-secret")
        // An earlier start answered the banner and gave analytics and push consent.
        app.getSharedPreferences("onetrust_consent", 0).edit().putBoolean("banner_shown", true)
            .putInt("sdk:3354e707-c08a-4c02-90e0-3104ee36de4a", 1).putInt("sdk:fa2f57cf-0d5c-4884-987a-98cb1f2f0ba6", 1).commit()
        firebase.setAnalyticsCollectionEnabled(true)
        firebase.events.clear()
    }

    @After
    fun tearDown() = standIn.close()

    @Test
    fun aLinkOpenedBeforeTheConfigurationLoadsIsTrackedAsTheSplashsPageName() {
        // With the flag false, MainActivity treats the configuration as not loaded and starts
        // another activity instead of showing the link; that intent is then given to the splash.
        DependencyRegistry.get<ObservableFlag>().value = false
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("jalvivia://jalvivia.net/inbox/list")).setPackage(app.packageName)
        // Only create() runs on MainActivity; the intent it starts is taken as the splash's
        // intent.
        val toSplash = shadowOf(Robolectric.buildActivity(MainActivity::class.java, link).create().get()).nextStartedActivity

        Robolectric.buildActivity(SplashActivity::class.java, toSplash).setup()
        val screens = firebase.events.filter { it.first == "openScreen" }.map { it.second.getString("screenName") }
        // The whole list must be just init_app: while the splash handles the inbox link, the link
        // isn't reported under its own screen name.
        assertEquals(listOf("init_app"), screens)
    }

    @Test
    fun theSplashsConnectionIsTimedByTheRegisteredMonitorAndHandsTheMembersIdToThePushProvidersWithPushConsent() {
        // The named user id is cleared first, so the awaited value can only come from this splash
        // run.
        UAirship.shared().namedUser.id = null
        // apply keeps the same list reference after clearing it, so the list later holds the
        // splash's traces.
        val traces = FirebasePerformance.getInstance().traces.apply { clear() }
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)

        Robolectric.buildActivity(SplashActivity::class.java, launcher).setup()
        // 1001 is the signed-in account's member id in the server's data; awaiting it allows the
        // hand-off to happen after setup returns.
        assertEquals("1001", awaitOnMain { UAirship.shared().namedUser.id })
        // Exactly one connect_task trace must have been recorded.
        assertTrue(traces.single { it.name == "connect_task" }.duration >= 0)
    }

    @Test
    fun aWrongPasswordOnTheLoginScreenIsANamedLoginEventCarryingItsError() {
        // Clearing the stored token makes the login attempt start without a session.
        DependencyRegistry.get<TokenStore>().setToken(null)
        val login = Robolectric.buildActivity(UnloggedActivity::class.java, DependencyRegistry.get<AppRouter>().authRoutes().login()).setup().get()
        // The login fragment is found by its tag once attached, and the form's fields are reached
        // through its binding.
        val form = awaitOnMain { login.supportFragmentManager.findFragmentByTag("unlogged/login") as LoginFragment? }.getBinding().loginForm.binding
        form.emailField.setText("alice@example.test")
        form.passwordField.setText("not-her-secret")
        form.secondaryButton.performClick()

        // Login events carry success as a long; the first event with 0 is the failed attempt, and
        // its error names the cause.
        val failed = awaitOnMain { firebase.events.firstOrNull { it.first == "login" && it.second.getLong("success") == 0L } }.second
        assertEquals("BAD_CREDENTIAL", failed.getString("error"))
    }

    /** The store's referrer service as Robolectric binds it: the real Play client reads it from the launcher's start. */
    @Test
    fun theLauncherReadsTheStoresInstallReferrerThroughThePlayClientKeepsItAndAsksItsMarketingCode() {
        // The store component that the Play install-referrer client binds to.
        val store = ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService")
        // Installs the store package with a version code and application info, so the package
        // manager reports it as present.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = store.packageName
            longVersionCode = 90_000_000
            applicationInfo = ApplicationInfo().apply { packageName = store.packageName }
        })
        // The service entry and its bind-action filter let the client's bind intent resolve to the
        // store component.
        shadowOf(app.packageManager).addServiceIfNotPresent(store)
        shadowOf(app.packageManager).addIntentFilterForService(store, IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"))
        // Binding to that component returns this stub, whose c answers every request with a bundle
        // carrying install_referrer=utm_source=partner.
        shadowOf(app).setComponentNameAndServiceForBindService(store, object : IGetInstallReferrerService.Stub() {
            override fun c(request: Bundle) = Bundle().apply { putString("install_referrer", "utm_source=partner") }
        })
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)

        Robolectric.buildActivity(SplashActivity::class.java, launcher).setup()
        val tracking = DependencyRegistry.get<TrackerPreferences>()
        // The stored marketing code is awaited first, so both checks below run only after the
        // referrer has been read.
        awaitOnMain { tracking.installReferrerMarketingCode }
        // The raw referrer string is kept under install_referrer in the preferences file of the
        // same name.
        assertEquals("utm_source=partner", DependencyRegistry.get<SharedPreferencesFactory>().getSharedPreferences("install_referrer").getString("install_referrer", null))
        // The marketing code endpoint must be asked exactly once, with the referrer as its
        // marketing_code parameter.
        val asked = standIn.requests().single { it.path!!.startsWith("/tracking/marketing_code") }
        assertEquals("utm_source=partner", asked.requestUrl!!.queryParameter("marketing_code"))
    }
}
