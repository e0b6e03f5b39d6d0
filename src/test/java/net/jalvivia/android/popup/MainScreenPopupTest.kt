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
import net.jalvivia.android.routing.AppRouter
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

/** MainActivity opened by the inbox link, as the app opens it: the tab runs the registry's popup rules against the API stand-in. */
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

    private fun openInbox(email: String, password: String): MainActivity {
        val tokens = DependencyRegistry.get<ServiceFactory>().get(AuthService::class.java).login(email, password, null).body!!
        DependencyRegistry.get<TokenStore>().setToken(tokens.accessToken)
        // The app starts at its launcher, which loads the configuration and marks the app initialized.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)).setup().get()
        repeat(200) { if (!splash.isFinishing) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) } }
        val link: Intent = DependencyRegistry.get<AppRouter>().conversationRoutes().conversationList()
        assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        return Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
    }

    /** The popup with this tag, shown over the main screen or over its tab (the inbox shows its rules' popups itself). */
    private fun shown(activity: MainActivity, tag: String): Fragment? {
        val tab = activity.supportFragmentManager.findFragmentById(R.id.main_content)
        return activity.supportFragmentManager.findFragmentByTag(tag) ?: tab?.childFragmentManager?.findFragmentByTag(tag)
    }

    /** Idles until the popup shows, or until the tab has resumed and its rules have run (the background pool is empty). */
    private fun awaitPopups(activity: MainActivity, tag: String) {
        val pool = DependencyRegistry.get<ExecutorFactory>().executorService as ThreadPoolExecutor
        repeat(200) {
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
        val activity = openInbox("bruno@example.test", "bruno-secret")
        awaitPopups(activity, "INCOGNITO_EXPIRED_DIALOG_TAG")
        assertNotNull(shown(activity, "INCOGNITO_EXPIRED_DIALOG_TAG"))

        // The same ended period is not shown again on the next start.
        val again = openInbox("bruno@example.test", "bruno-secret")
        awaitPopups(again, "INCOGNITO_EXPIRED_DIALOG_TAG")
        assertNull(shown(again, "INCOGNITO_EXPIRED_DIALOG_TAG"))
    }

    @Test
    fun aMemberWithoutAnEndedIncognitoGetsNoExpiredPopup() {
        val activity = openInbox("alice@example.test", "alice-secret")
        awaitPopups(activity, "INCOGNITO_EXPIRED_DIALOG_TAG")
        assertNull(shown(activity, "INCOGNITO_EXPIRED_DIALOG_TAG"))
    }
}
