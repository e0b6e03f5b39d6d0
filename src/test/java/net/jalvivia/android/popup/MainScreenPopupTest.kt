package net.jalvivia.android.popup

import android.content.Intent
import android.os.Looper
import java.util.concurrent.ThreadPoolExecutor
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.TokenStore
import net.jalvivia.android.api.xl.services.AuthService
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.main.MainActivity
import net.jalvivia.android.routing.AppRouter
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

/** MainActivity opened by the inbox link, as the app opens it: its popup controller runs the popup rules against the API stand-in. */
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
    }

    @After
    fun tearDown() = standIn.close()

    private fun openInbox(email: String, password: String): MainActivity {
        val tokens = DependencyRegistry.get<ServiceFactory>().get(AuthService::class.java).login(email, password, null).body!!
        DependencyRegistry.get<TokenStore>().setToken(tokens.accessToken)
        val link: Intent = DependencyRegistry.get<AppRouter>().conversationRoutes().conversationList()
        assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        return Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
    }

    /** Idles until the popup rules have run: the background pool holds no task and the main looper is empty. */
    private fun awaitPopups(activity: MainActivity, tag: String) {
        val pool = DependencyRegistry.get<ExecutorFactory>().executorService as ThreadPoolExecutor
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (activity.supportFragmentManager.findFragmentByTag(tag) != null) return
            if (pool.activeCount == 0 && pool.queue.isEmpty()) {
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
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("INCOGNITO_EXPIRED_DIALOG_TAG"))

        // The same ended period is not shown again on the next start.
        val again = openInbox("bruno@example.test", "bruno-secret")
        awaitPopups(again, "INCOGNITO_EXPIRED_DIALOG_TAG")
        assertNull(again.supportFragmentManager.findFragmentByTag("INCOGNITO_EXPIRED_DIALOG_TAG"))
    }

    @Test
    fun aMemberWithoutAnEndedIncognitoGetsNoExpiredPopup() {
        val activity = openInbox("alice@example.test", "alice-secret")
        awaitPopups(activity, "INCOGNITO_EXPIRED_DIALOG_TAG")
        assertNull(activity.supportFragmentManager.findFragmentByTag("INCOGNITO_EXPIRED_DIALOG_TAG"))
    }
}
