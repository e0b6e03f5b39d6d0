/*
 * Drives MainActivity and the sign-in screens against a local API server. It checks how consent
 * choices reach the tracking libraries, the server's privacy opt-ins and the token request form.
 * Consent is applied as consent() does it: a value is written to the consent preferences, a
 * broadcast named after the group is sent, and the main looper is idled. Results are read back
 * from each library's own switch, from the account JSON or the opt-ins the server recorded, and
 * from the last token request's form. The advertising-id tests swap the id lookup for
 * DeviceAdvertisingId through a Robolectric shadow.
 */
package net.jalvivia.android.common.consent

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.adjust.sdk.Adjust
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.firebase.analytics.FirebaseAnalytics
import com.urbanairship.UAirship
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.TokenStore
import net.jalvivia.android.api.xl.services.AuthService
import net.jalvivia.android.awaitOnMain
import net.jalvivia.android.bottomnavigationview.TextBottomNavigationBar
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.login.LoginFragment
import net.jalvivia.android.main.MainActivity
import net.jalvivia.android.me.about.legal.AboutLegalFragment
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.signInFromStart
import net.jalvivia.android.unlogged.UnloggedActivity
import net.jalvivia.android.unlogged.home.LandingFragment
import net.jalvivia.android.unlogged.splash.SplashActivity
import net.jalvivia.stubs.api.ApiStandIn
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog

/** MainActivity joins the consent platform's answers to the trackers and sends the privacy opt-ins to the server. */
@RunWith(RobolectricTestRunner::class)
class ConsentJobTest {

    private val standIn = ApiStandIn.start(0)
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = standIn.close()

    private fun consent(id: String, granted: Boolean) {
        // The value is stored as 1 for granted or 0 for refused under group:<id>. The same value
        // goes out as OTT_EVENT_STATUS on a broadcast whose action is the group id.
        app.getSharedPreferences("onetrust_consent", Context.MODE_PRIVATE).edit().putInt("group:$id", if (granted) 1 else 0).commit()
        app.sendBroadcast(Intent(id).setPackage(app.packageName).putExtra("OTT_EVENT_STATUS", if (granted) 1 else 0))
        // Idling the main looper delivers the broadcast, so its effects can be asserted right
        // after.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun pushConsentReachesTheTrackerAndAdvertisingConsentIsPostedAsPrivacyOptins() {
        // The returned token authorizes the direct account read below.
        val token = signInFromStart(standIn, "alice@example.test", "alice-secret")
        Robolectric.buildActivity(MainActivity::class.java, DependencyRegistry.get<AppRouter>().profileSwipeRoutes().displayProfileSwipe("behaviour", "1002")).setup()

        consent("fa2f57cf-0d5c-4884-987a-98cb1f2f0ba6", true)
        // isEnabled(16) turns on with the grant and off again with the refusal.
        assertTrue(UAirship.shared().privacyManager.isEnabled(16))
        consent("fa2f57cf-0d5c-4884-987a-98cb1f2f0ba6", false)
        assertFalse(UAirship.shared().privacyManager.isEnabled(16))

        // Group 2 is stored as refused without a broadcast. The policy posted once group 4 is
        // granted then carries analytics false.
        app.getSharedPreferences("onetrust_consent", Context.MODE_PRIVATE).edit().putInt("group:2", 0).commit()
        consent("4", true)
        val request = Request.Builder().url(standIn.baseUrl() + "/accounts/me").header("Authorization", "Bearer $token").build()
        // Re-reads the account until its cookie_policy shows advertising true. takeIf yields null
        // until then, so awaitOnMain keeps retrying.
        val policy = awaitOnMain {
            OkHttpClient().newCall(request).execute().use { JSONObject(it.body!!.string()) }.getJSONObject("accounts")
                .optJSONObject("privacy")?.getJSONObject("cookie_policy")?.takeIf { it.optBoolean("advertising") }
        }
        // The whole policy is the failure message, so a wrong value shows everything posted.
        assertFalse(policy.toString(), policy.getBoolean("analytics"))
    }

    /** A new member refuses all on the first start's banner and logs in, then accepts all from the Me tab's consent entry. */
    @Test
    fun acceptingAllFromTheMeTabAfterRefusingOnTheBannerTurnsTheTrackersOnAndPostsTheOptinsAtOnce() {
        signInFromStart(standIn, "alice@example.test", "alice-secret")
        // With no token and no stored consent, the launch below behaves as a first start and shows
        // the consent dialog.
        DependencyRegistry.get<TokenStore>().setToken(null)
        app.getSharedPreferences("onetrust_consent", Context.MODE_PRIVATE).edit().clear().commit()
        // Waits until the latest dialog is showing, then clicks the given button. Negative refuses
        // all here and positive accepts all.
        fun choose(button: Int) = awaitOnMain { (ShadowDialog.getLatestDialog() as AlertDialog?)?.takeIf { it.isShowing } }.getButton(button).performClick()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get()
        choose(AlertDialog.BUTTON_NEGATIVE)
        // Each screen is built from the intent the previous one started, which chains splash,
        // landing, login and main by hand.
        val landing = Robolectric.buildActivity(UnloggedActivity::class.java, awaitOnMain { shadowOf(splash).nextStartedActivity }).setup().get()
        awaitOnMain { landing.supportFragmentManager.findFragmentByTag("unlogged/home") as LandingFragment? }.getBinding().loginButton.performClick()
        val login = Robolectric.buildActivity(UnloggedActivity::class.java, shadowOf(landing).nextStartedActivity).setup().get()
        awaitOnMain { login.supportFragmentManager.findFragmentByTag("unlogged/login") as LoginFragment? }.getBinding().loginForm.binding.run {
            emailField.setText("alice@example.test")
            passwordField.setText("alice-secret")
            secondaryButton.performClick()
        }
        val controller = Robolectric.buildActivity(MainActivity::class.java, awaitOnMain { shadowOf(login).nextStartedActivity }).setup()
        val main = controller.get()
        // Tab index 4 is the Me tab. The intent its click starts is fed back into the same
        // activity with newIntent.
        awaitOnMain { (main.supportFragmentManager.findFragmentByTag("bottom_navigation_bar")?.view as TextBottomNavigationBar?)?.tabs?.get(4) }.container.performClick()
        controller.newIntent(shadowOf(main).nextStartedActivity)
        // Walks child fragment managers recursively, so a nested AboutLegalFragment is found.
        fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }
        // Waits for an AboutLegalFragment with a view whose second link has a click listener, then
        // opens the consent entry through it.
        awaitOnMain { main.supportFragmentManager.all().filterIsInstance<AboutLegalFragment>().firstOrNull { it.view != null }
            ?.getBinding()?.secondLink?.takeIf { it.hasOnClickListeners() } }.performClick()
        choose(AlertDialog.BUTTON_POSITIVE)

        // Polls the opt-ins recorded for account 1001 until advertising is true. Analytics must
        // then be true too, and each library's switch must be on.
        val policy = awaitOnMain { (standIn.privacyOptins("1001") as Map<*, *>?)?.get("cookie_policy")?.let { it as Map<*, *> }?.takeIf { it["advertising"] == true } }
        assertEquals(true, policy["analytics"])
        assertTrue(FirebaseAnalytics.getInstance(app).collectionEnabled)
        assertTrue(UAirship.shared().privacyManager.isEnabled(16))
        assertTrue(Adjust.getDefaultInstance().enabled)
    }

    /** A field of the last token request's form, as the stand-in received it. */
    private fun lastTokenForm(name: String) =
        "http://form/?${standIn.requests().last { it.path!!.endsWith("/token") }.body.clone().readUtf8()}".toHttpUrl().queryParameter(name)

    @Test
    @Config(shadows = [DeviceAdvertisingId::class])
    fun theAdvertisingIdGoesWithTheSignInOnlyOnceAdsConsentIsGiven() {
        signInFromStart(standIn, "alice@example.test", "alice-secret")
        // Signed in with no ads consent stored, the token form has no advertising_id field.
        assertNull(lastTokenForm("advertising_id"))

        // Writing the sdk consent entry to preferences, with no broadcast, is enough for the next
        // login to send the id.
        app.getSharedPreferences("onetrust_consent", Context.MODE_PRIVATE).edit()
            .putInt("sdk:a82c40bb-cd70-49f2-b901-7f1e3e4b9aa7", 1).commit()
        // A direct login through AuthService makes a fresh token request for lastTokenForm to
        // read.
        DependencyRegistry.get<ServiceFactory>().get(AuthService::class.java).login("alice@example.test", "alice-secret", null)
        assertEquals(DeviceAdvertisingId.ID, lastTokenForm("advertising_id"))
    }

    @Test
    @Config(shadows = [DeviceAdvertisingId::class])
    fun theAdvertisingIdNoLongerGoesWithTheSignInOnceAdsConsentIsRevoked() {
        signInFromStart(standIn, "alice@example.test", "alice-secret")
        fun signInWithAdsConsent(granted: Int) {
            app.getSharedPreferences("onetrust_consent", Context.MODE_PRIVATE).edit()
                .putInt("sdk:a82c40bb-cd70-49f2-b901-7f1e3e4b9aa7", granted).commit()
            DependencyRegistry.get<ServiceFactory>().get(AuthService::class.java).login("alice@example.test", "alice-secret", null)
        }
        signInWithAdsConsent(1)
        // Storing 0 and logging in again, after a login made with consent, leaves the last token
        // form without the id.
        signInWithAdsConsent(0)
        assertNull(lastTokenForm("advertising_id"))
    }
}

/** The device's Play services, which Robolectric lacks, as far as the advertising id goes. */
@Implements(AdvertisingIdClient::class)
class DeviceAdvertisingId {
    companion object {
        /**
         * Fixed id returned on every lookup and compared against the token form.
         */
        const val ID = "5e1d6a3c-7b2f-4c8e-9a10-3f6b2d8c4e71"

        @JvmStatic
        @Implementation
        fun getAdvertisingIdInfo(context: android.content.Context): AdvertisingIdClient.Info = AdvertisingIdClient.Info(ID, false)
    }
}
