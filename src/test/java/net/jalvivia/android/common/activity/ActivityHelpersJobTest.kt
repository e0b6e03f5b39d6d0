/*
 * Both tests start MainActivity from the same inbox deep link carrying session_origin=mail-42,
 * then inspect the activity it starts next. The first test signs in, lowers the configuration flag
 * and follows the link through SplashActivity. The second removes the token and checks where the
 * link goes, with and without stored credentials. On every redirect the original link travels as a
 * parcelable Intent extra under the redirect key, compared by its data URI.
 */
package net.jalvivia.android.common.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import net.jalvivia.android.ObservableFlag
import net.jalvivia.android.api.xl.CredentialStorage
import net.jalvivia.android.api.xl.TokenStore
import net.jalvivia.android.api.xl.models.Credential
import net.jalvivia.android.awaitOnMain
import net.jalvivia.android.common.session.SessionStore
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.main.MainActivity
import net.jalvivia.android.signInFromStart
import net.jalvivia.android.unlogged.splash.SplashActivity
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The helpers MainActivity runs first: the link's session origin, and the redirects when the app is not ready. */
@RunWith(RobolectricTestRunner::class)
class ActivityHelpersJobTest {

    private val standIn = ApiStandIn.start(0)
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Extra under which a redirecting activity carries the original link intent.
     */
    private val redirect = "net.jalvivia.android.intent.extra.redirect"
    /**
     * setPackage keeps the link inside this app, so it resolves only to this app's activities.
     */
    private val link = Intent(Intent.ACTION_VIEW, Uri.parse("jalvivia://jalvivia.net/inbox/list?session_origin=mail-42"))
        .setPackage(app.packageName)

    @After
    fun tearDown() = standIn.close()

    /**
     * Only create() runs, so the checks see what onCreate decided before start or resume.
     */
    private fun open(): Activity = Robolectric.buildActivity(MainActivity::class.java, link).create().get()

    @Test
    fun aLinkOpenedBeforeTheConfigurationIsLoadedGoesThroughTheSplashWhichThenOpensItAndKeepsItsSessionOrigin() {
        signInFromStart(standIn, "alice@example.test", "alice-secret")
        // Marks the consent banner as already shown before the splash runs.
        app.getSharedPreferences("onetrust_consent", 0).edit().putBoolean("banner_shown", true).commit()
        // A new process: the configuration has not been loaded yet.
        DependencyRegistry.get<ObservableFlag>().value = false

        val main = open()
        // MainActivity finishes at once, yet it still stores the link's session_origin value,
        // mail-42, in the SessionStore.
        assertTrue(main.isFinishing)
        assertEquals("mail-42", DependencyRegistry.get<SessionStore>().getToken())
        val toSplash = shadowOf(main).nextStartedActivity
        // The started intent is resolved through the package manager, so the check holds whether
        // it names SplashActivity directly or reaches it by action or URI.
        assertEquals(SplashActivity::class.java.name, app.packageManager.resolveActivity(toSplash, 0)!!.activityInfo.name)
        assertEquals(link.data, toSplash.getParcelableExtra<Intent>(redirect)!!.data)

        val splash = Robolectric.buildActivity(SplashActivity::class.java, toSplash).setup().get()
        // takeIf turns false into null, so awaitOnMain keeps waiting until the splash is
        // finishing.
        awaitOnMain { splash.isFinishing.takeIf { it } }
        // Home and the link open the same activity: only the link is started (the intent stack).
        assertEquals(link.data, shadowOf(splash).nextStartedActivity.data)
        // A second nextStartedActivity is null, which shows that home was not started in addition
        // to the link.
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun withoutATokenALinkGoesToTheLoginWhenCredentialsAreStoredElseToTheLanding() {
        signInFromStart(standIn, "alice@example.test", "alice-secret")
        // Removing the token is what makes MainActivity redirect instead of opening the link.
        DependencyRegistry.get<TokenStore>().setToken(null)

        // No credentials are stored yet, so the link goes to the landing path /unlogged/home.
        val landing = shadowOf(open()).nextStartedActivity
        assertEquals("/unlogged/home", landing.data!!.path)
        assertEquals(link.data, landing.getParcelableExtra<Intent>(redirect)!!.data)

        // Saving credentials is the only change between the two opens, so it alone switches the
        // target to /unlogged/login.
        DependencyRegistry.get<CredentialStorage>().saveCredential(Credential("alice@example.test", "alice-secret"))
        val login = shadowOf(open()).nextStartedActivity
        assertEquals("/unlogged/login", login.data!!.path)
        assertEquals(link.data, login.getParcelableExtra<Intent>(redirect)!!.data)
    }
}
