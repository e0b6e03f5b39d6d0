package net.jalvivia.android.gentlemanbadge

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.webkit.CookieManager
import net.jalvivia.android.ObservableFlag
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.TokenStore
import net.jalvivia.android.api.xl.services.AuthService
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.event.bus.EventBus
import net.jalvivia.android.main.MainActivity
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.websocket.api.GentlemanBadge
import net.jalvivia.android.websocket.api.GentlemanBadgeDetail
import net.jalvivia.remoteconfig.MutableRemoteConfig
import net.jalvivia.remoteconfig.RemoteConfig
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

/**
 * Bruno holds the gentleman badge. The badge event on the app's bus reaches the listener that MainActivity observes;
 * its notification opens the mini-site with his session cookie.
 */
@RunWith(RobolectricTestRunner::class)
class MiniSiteJobTest {

    private val standIn = ApiStandIn.start(0)
    private lateinit var token: String

    @Before
    fun signInAsBruno() {
        DependencyRegistry::class.java.getDeclaredField("instances").apply { isAccessible = true }
            .let { (it.get(DependencyRegistry) as MutableMap<*, *>).clear() }
        val config = DependencyRegistry.get<RemoteConfig>()
        (config as MutableRemoteConfig).save("__internal__", config.forNamespace("__internal__").all + standIn.internalConfig())
        // Both `!!` turn a failed login, or a body with no access token, into an exception in
        // setup, so no test runs without a token.
        token = DependencyRegistry.get<ServiceFactory>().get(AuthService::class.java).login("bruno@example.test", "bruno-secret", null).body!!.accessToken!!
        DependencyRegistry.get<TokenStore>().setToken(token)
        // The splash has run.
        DependencyRegistry.get<ObservableFlag>().value = true
    }

    @After
    fun tearDown() = standIn.close()

    /**
     * Returns the first non-null value that `what` gives, draining the main looper before each try
     * so posted work runs; after 800 tries with 25 ms sleeps (about 20 s) it throws.
     */
    private fun <T> await(what: () -> T?): T {
        repeat(800) {
            shadowOf(Looper.getMainLooper()).idle()
            what()?.let { return it }
            Thread.sleep(25)
        }
        error("nothing came")
    }

    @Test
    fun theBadgeEventPostsTheNotificationThatOpensTheMiniSite() {
        // The consent banner was answered on an earlier start.
        RuntimeEnvironment.getApplication().getSharedPreferences("onetrust_consent", 0).edit().putBoolean("banner_shown", true).commit()
        // `setup()` runs create, start and resume, so MainActivity is observing before the event
        // is published on the next line.
        val host = Robolectric.buildActivity(MainActivity::class.java, DependencyRegistry.get<AppRouter>().homeRoutes().home()).setup().get()
        DependencyRegistry.get<EventBus>().publish(GentlemanBadge(GentlemanBadgeDetail("update")))

        val notifications = host.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Several notifications may be posted, so the one wanted is picked by its title; it is
        // polled because it may arrive only after the looper or other threads have run.
        val notification = await {
            shadowOf(notifications).allNotifications.firstOrNull { shadowOf(it).contentTitle?.toString() == "You are a GENTLEMAN!" }
        }
        // The shadow gives the intent stored in the PendingIntent; resolving it through the
        // package manager checks that it reaches MiniSiteActivity without starting anything.
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MiniSiteActivity::class.java.name, host.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)

        val miniSite = Robolectric.buildActivity(MiniSiteActivity::class.java, intent).setup().get()
        val url = standIn.baseUrl() + "/gentleman_badge/minisite/1002"
        assertEquals(url, shadowOf(miniSite.findViewById<android.webkit.WebView>(R.id.tv_badge_action)).lastLoadedUrl)
        // `contains` lets other cookies stand beside `remenc`; the assertion needs only the token
        // from setup to be among the cookies for this URL.
        assertTrue(CookieManager.getInstance().getCookie(url).contains("remenc=$token"))
    }
}
