package net.jalvivia.android.popup

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import java.util.concurrent.ThreadPoolExecutor
import net.jalvivia.android.R
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.TokenStore
import net.jalvivia.android.api.xl.services.AuthService
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.main.MainActivity
import net.jalvivia.android.unlogged.splash.SplashActivity
import net.jalvivia.remoteconfig.MutableRemoteConfig
import net.jalvivia.remoteconfig.RemoteConfig
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** MainActivity opened on its home link, as the launcher opens it: its popup controller runs the incognito rules against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
class MainScreenPopupTest {

    private val standIn = ApiStandIn.start(0)
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun pointAtStandIn() {
        DependencyRegistry::class.java.getDeclaredField("instances").apply { isAccessible = true }
            .let { (it.get(DependencyRegistry) as MutableMap<*, *>).clear() }
        val config = DependencyRegistry.get<RemoteConfig>()
        (config as MutableRemoteConfig).save("__internal__", config.forNamespace("__internal__").all + standIn.internalConfig())
        // The consent banner was answered on an earlier start.
        app.getSharedPreferences("onetrust_consent", 0).edit().putBoolean("banner_shown", true).commit()
    }

    @After
    fun tearDown() = standIn.close()

    /** Signs in and starts the app at its launcher, which opens the main screen on its home link (Discover). */
    private fun openMainScreen(email: String, password: String): MainActivity {
        val tokens = DependencyRegistry.get<ServiceFactory>().get(AuthService::class.java).login(email, password, null).body!!
        DependencyRegistry.get<TokenStore>().setToken(tokens.accessToken)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)).setup().get()
        repeat(800) { if (!splash.isFinishing) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) } }
        val home: Intent = shadowOf(splash).nextStartedActivity
        assertEquals("/discover", home.data!!.path)
        assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(home, 0)!!.activityInfo.name)
        return Robolectric.buildActivity(MainActivity::class.java, home).setup().get()
    }

    /** The popup with this tag, shown over the main screen or over its tab. */
    private fun shown(activity: MainActivity, tag: String): Fragment? {
        val tab = activity.supportFragmentManager.findFragmentById(R.id.main_content)
        return activity.supportFragmentManager.findFragmentByTag(tag) ?: tab?.childFragmentManager?.findFragmentByTag(tag)
    }

    /** Idles until the popup shows, or until the tab has resumed and its rules have run (the background pool is empty). */
    private fun awaitPopups(activity: MainActivity, tag: String) {
        val pool = DependencyRegistry.get<ExecutorFactory>().executorService as ThreadPoolExecutor
        repeat(800) {
            shadowOf(Looper.getMainLooper()).idle()
            if (shown(activity, tag) != null) return
            val tabResumed = activity.supportFragmentManager.findFragmentById(R.id.main_content)?.isResumed == true
            if (tabResumed && pool.activeCount == 0 && pool.queue.isEmpty()) {
                shadowOf(Looper.getMainLooper()).idle()
                if (pool.activeCount == 0 && pool.queue.isEmpty()) return
            }
            Thread.sleep(25)
        }
    }

    @Test
    fun whenTheLastIncognitoHasEndedTheMainScreenShowsTheIncognitoPopupOnce() {
        val activity = openMainScreen("bruno@example.test", "bruno-secret")
        awaitPopups(activity, "INCOGNITO_EXPIRED_DIALOG_TAG")
        assertNotNull(shown(activity, "INCOGNITO_EXPIRED_DIALOG_TAG"))
        // Both rule sets hold the rule: once both have run, the period's popup shows once.
        awaitPopups(activity, "none")
        val tab = activity.supportFragmentManager.findFragmentById(R.id.main_content)
        assertEquals(1, listOfNotNull(activity.supportFragmentManager, tab?.childFragmentManager)
            .sumOf { manager -> manager.fragments.count { it.tag == "INCOGNITO_EXPIRED_DIALOG_TAG" } })

        // The same ended period is not shown again on the next start.
        val again = openMainScreen("bruno@example.test", "bruno-secret")
        awaitPopups(again, "INCOGNITO_EXPIRED_DIALOG_TAG")
        assertNull(shown(again, "INCOGNITO_EXPIRED_DIALOG_TAG"))
    }

    @Test
    fun aMemberWithoutAnEndedIncognitoGetsNoExpiredPopup() {
        val activity = openMainScreen("alice@example.test", "alice-secret")
        awaitPopups(activity, "INCOGNITO_EXPIRED_DIALOG_TAG")
        assertNull(shown(activity, "INCOGNITO_EXPIRED_DIALOG_TAG"))
    }
}
