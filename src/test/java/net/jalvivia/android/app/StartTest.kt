package net.jalvivia.android.app

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.TokenStore
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.services.AuthService
import net.jalvivia.android.api.xl.CredentialStorage
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.discover.DiscoverFragment
import net.jalvivia.android.login.LoginFragment
import net.jalvivia.android.main.MainActivity
import net.jalvivia.android.R
import net.jalvivia.android.atPhoneSize
import net.jalvivia.android.tap
import net.jalvivia.android.unlogged.UnloggedActivity
import net.jalvivia.android.unlogged.home.LandingFragment
import net.jalvivia.android.unlogged.splash.SplashActivity
import net.jalvivia.android.unlogged.splash.SplashIds
import net.jalvivia.remoteconfig.MutableRemoteConfig
import net.jalvivia.remoteconfig.RemoteConfig
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The program's start: the manifest's Application class, then the launcher, against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    /**
     * Started per test instance on a port of its own choosing and closed in tearDown.
     */
    private val standIn = ApiStandIn.start(0)
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun pointAtStandIn() {
        // The registry outlives each test's application: drop what an earlier test built from it.
        DependencyRegistry::class.java.getDeclaredField("instances").apply { isAccessible = true }
            .let { (it.get(DependencyRegistry) as MutableMap<*, *>).clear() }
        // Fetched only after the clear, so it isn't an instance an earlier test left in the
        // registry.
        val config = DependencyRegistry.get<RemoteConfig>()
        (config as MutableRemoteConfig).save("__internal__", config.forNamespace("__internal__").all + standIn.internalConfig())
        // The consent banner was answered on an earlier start.
        app.getSharedPreferences("onetrust_consent", 0).edit().putBoolean("banner_shown", true).commit()
    }

    @After
    fun tearDown() {
        standIn.close()
        // The splash's consent trackers switch the (process-wide) analytics stand-in off without consent.
        FirebaseAnalytics.getInstance(app).setAnalyticsCollectionEnabled(true)
    }

    @Test
    fun theManifestNamesTheApplicationAndTheLauncher() {
        // The manifest's application class is what Robolectric instantiated for this test.
        assertTrue(app is ExternalApplication)
        assertEquals(SplashActivity::class.java.name, app.packageManager.resolveActivity(launcher(), 0)!!.activityInfo.name)
    }

    @Test
    fun withoutTokenTheLauncherOpensTheLanding() {
        // nextStartedActivity hands out the started intents oldest first, consuming each.
        val next = shadowOf(start()).nextStartedActivity
        assertEquals("/unlogged/home", next.data!!.path)
    }

    @Test
    fun withAStoredTokenTheLauncherOpensHome() {
        val tokens = DependencyRegistry.get<ServiceFactory>().get(AuthService::class.java)
            .login("alice@example.test", "alice-secret", null).body!!
        DependencyRegistry.get<TokenStore>().setToken(tokens.accessToken)

        val next = shadowOf(start()).nextStartedActivity
        assertEquals("/discover", next.data!!.path)
        // Home is opened with clear_history set.
        assertTrue(next.getBooleanExtra("clear_history", false))
    }

    @Test
    fun belowTheMandatoryVersionTheLauncherOpensTheStoreInsteadOfTheApp() {
        // The configuration stored a minute ago (no fetch due) asks for a newer version.
        val config = DependencyRegistry.get<RemoteConfig>()
        (config as MutableRemoteConfig).save("__internal__", config.forNamespace("__internal__").all +
            mapOf("configuration_frequency" to 60, "last_configuration_fetch" to System.currentTimeMillis() / 1000 - 60))
        // A version requirement far above the build's, so the splash treats the app as outdated.
        config.save("version", mapOf("mandatory_update" to "999999"))
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher()).setup().get()
        awaitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // Cast to the appcompat dialog to reach its title view and buttons.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Update required", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        awaitUntil { splash.isFinishing }
        // Accepting opens the store listing and finishes the splash.
        assertEquals("play.google.com", shadowOf(splash).nextStartedActivity.data!!.host)
        // The store is the only activity the splash started.
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun withTheServerDownTheLauncherOffersARetryAndTheFailureReachesTheCrashReports() {
        // Closed before the splash starts, so its loading call fails.
        standIn.close()
        // Counted first so that only reports made during this test are examined below.
        val reported = FirebaseCrashlytics.getInstance().exceptions.size
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher()).setup().get()
        // The action button showing is the retry offer.
        awaitUntil { splash.findViewById<View>(SplashIds.actionButton).visibility == View.VISIBLE }
        assertTrue(FirebaseCrashlytics.getInstance().exceptions.drop(reported).any { it is XlException })
        // The failed load opens no other screen.
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun fromTheLandingTheSeedAccountLogsInAndTheAppOpensHome() {
        // Landing, then login, then home, each opened from the intent the previous screen started.
        val landingLink = shadowOf(start()).nextStartedActivity
        val landing = open(landingLink)
        val home = landing.supportFragmentManager.findFragmentByTag("unlogged/home") as LandingFragment
        home.getBinding().loginButton.performClick()

        val loginLink = shadowOf(landing).nextStartedActivity
        assertEquals("/unlogged/login", loginLink.data!!.path)
        val login = open(loginLink)
        val form = (login.supportFragmentManager.findFragmentByTag("unlogged/login") as LoginFragment).getBinding().loginForm.binding
        form.emailField.setText("alice@example.test")
        form.passwordField.setText("alice-secret")
        form.secondaryButton.performClick()
        // A successful login finishes the login screen.
        awaitUntil { login.isFinishing }

        val homeLink = shadowOf(login).nextStartedActivity
        assertEquals("/discover", homeLink.data!!.path)
        // The signed-in credential is kept in credential storage.
        assertEquals("alice@example.test", DependencyRegistry.get<CredentialStorage>().loadCredential()!!.identifier)
        // Once logged in, the app sends the member's privacy opt-ins.
        awaitUntil { standIn.privacyOptins("1001") != null }

        // The home link opens MainActivity on its Discover tab.
        assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(homeLink, 0)!!.activityInfo.name)
        // Built with the link itself, so the Discover tab is chosen from the link.
        val main = Robolectric.buildActivity(MainActivity::class.java, homeLink).setup().get()
        awaitUntil { main.supportFragmentManager.findFragmentByTag("discover") is DiscoverFragment }
    }

    @Test
    fun aSecondTapOnLogInOpensTheLoginOnceAndOnReturnTheLandingTakesTapsAgain() {
        // The controller is kept to drive the landing's lifecycle later.
        val controller = Robolectric.buildActivity(UnloggedActivity::class.java, shadowOf(start()).nextStartedActivity).setup()
        val landing = controller.get()
        val login = (landing.supportFragmentManager.findFragmentByTag("unlogged/home") as LandingFragment).getBinding().loginButton
        atPhoneSize(login)
        tap(login)
        // The second tap, right after the first, must not start another login.
        tap(login)
        assertEquals("/unlogged/login", shadowOf(landing).nextStartedActivity.data!!.path)
        // Exactly one login intent was queued.
        assertNull(shadowOf(landing).nextStartedActivity)

        // Pausing, stopping and resuming stand for leaving and returning from the login screen;
        // afterwards a tap must work again.
        controller.pause().stop().restart().start().resume()
        tap(login)
        assertEquals("/unlogged/login", shadowOf(landing).nextStartedActivity.data!!.path)
    }

    @Test
    fun onAFirstStartTheSplashShowsTheConsentBannerAndWaitsForTheAnswer() {
        val consent = app.getSharedPreferences("onetrust_consent", 0)
        // Cleared so banner_shown is false, as on a first start.
        consent.edit().clear().commit()
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher()).setup().get()
        // The splash records the banner as shown.
        awaitUntil { consent.getBoolean("banner_shown", false) }
        // One more drain so any start queued after the banner would have happened.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun theLandingsPrivacyLinkOpensThePolicyTheServerNames() {
        val landing = open(shadowOf(start()).nextStartedActivity)
        (landing.supportFragmentManager.findFragmentByTag("unlogged/home") as LandingFragment).getBinding().privacyButton.performClick()
        assertEquals("https://help.example.test/privacy", shadowOf(landing).nextStartedActivity.dataString)
    }

    @Test
    fun theLoginsForgottenPasswordLinkSendsTheRecoveryMailToAKnownAddressOnly() {
        val landing = open(shadowOf(start()).nextStartedActivity)
        (landing.supportFragmentManager.findFragmentByTag("unlogged/home") as LandingFragment).getBinding().loginButton.performClick()
        val login = open(shadowOf(landing).nextStartedActivity)
        val form = (login.supportFragmentManager.findFragmentByTag("unlogged/login") as LoginFragment).getBinding().loginForm.binding
        form.emailField.setText("alice@example.test")
        // With only an address entered, this button leads to the forgotten-password screen.
        form.loginButton.performClick()

        val link = shadowOf(login).nextStartedActivity
        assertEquals("/unlogged/forgotten-password", link.data!!.path)
        val recovery = open(link).supportFragmentManager.findFragmentByTag("unlogged/forgotten-password/")!!.requireView()
        val email = recovery.findViewById<EditText>(R.id.emailField)
        val message = recovery.findViewById<TextView>(R.id.messageText)
        // The address typed at login carries over to the recovery form.
        assertEquals("alice@example.test", email.text.toString())
        recovery.findViewById<View>(R.id.submitButton).performClick()
        awaitUntil { message.text.toString() == app.getString(R.string.forgotten_password_sent) }

        email.setText("nobody@example.test")
        recovery.findViewById<View>(R.id.submitButton).performClick()
        awaitUntil { message.text.toString() == app.getString(R.string.generic_error) }
    }

    /** Opens a link the way Android does: the activity that the manifest gives it, built with the link. */
    private fun open(link: Intent): UnloggedActivity {
        // Fails the test if the manifest sends the link anywhere but UnloggedActivity.
        assertEquals(UnloggedActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        // One drain after setup so work posted during creation, such as fragment transactions, has
        // run.
        return Robolectric.buildActivity(UnloggedActivity::class.java, link).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }
    }

    private fun awaitUntil(done: () -> Boolean) {
        // 400 rounds of 50 ms give about twenty seconds before the test fails.
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }

    /**
     * The same intent the home screen sends: main action, launcher category, limited to this
     * package.
     */
    private fun launcher() = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)

    /** Starts the launcher and lets its loading (a background call, then the main looper) run to its end. */
    private fun start(): Activity {
        // Returns as soon as the splash finishes, after handing over to the next screen, and fails
        // after about twenty seconds.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher()).setup().get()
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (splash.isFinishing) return splash
            Thread.sleep(50)
        }
        throw AssertionError("the splash did not leave")
    }
}
