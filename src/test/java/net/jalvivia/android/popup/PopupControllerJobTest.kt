package net.jalvivia.android.popup

import android.content.Intent
import android.net.Uri
import android.os.Looper
import java.util.concurrent.ThreadPoolExecutor
import net.jalvivia.android.account.createAccountGatewayFromInjector
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.TokenStore
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.api.xl.services.AuthService
import net.jalvivia.android.api.xl.services.EligibilityService
import net.jalvivia.android.api.xl.services.IncognitoService
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.app.controllers.bottomnavigation.BottomNavigationController
import net.jalvivia.android.app.screen.activities.base.BaseActivity
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.remoteconfig.MutableRemoteConfig
import net.jalvivia.remoteconfig.RemoteConfig
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The main screen's popups: the bottom navigation controller starts the popup controller that MainActivity builds (same
 * arguments), which runs the incognito and main rule sets against the API stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class PopupControllerJobTest {

    /**
     * A minimal activity that gives the controller a host and its support fragment manager.
     */
    class Host : BaseActivity()

    private val standIn = ApiStandIn.start(0)
    private val expiredTag = "INCOGNITO_EXPIRED_DIALOG_TAG"

    @Before
    fun pointAtStandIn() {
        DependencyRegistry::class.java.getDeclaredField("instances").apply { isAccessible = true }
            .let { (it.get(DependencyRegistry) as MutableMap<*, *>).clear() }
        val config = DependencyRegistry.get<RemoteConfig>()
        (config as MutableRemoteConfig).save("__internal__", config.forNamespace("__internal__").all + standIn.internalConfig())
    }

    @After
    fun tearDown() = standIn.close()

    /** Signs in, then starts the main screen's popups for a screen opened by this link (the home link allows them). */
    private fun startPopups(email: String, password: String, link: Intent, fromHome: Boolean): Host {
        // Login calls AuthService directly; a missing body fails the test here.
        val tokens = DependencyRegistry.get<ServiceFactory>().get(AuthService::class.java).login(email, password, null).body!!
        // The token is stored before the controller's services are fetched, so their calls run as
        // this member.
        DependencyRegistry.get<TokenStore>().setToken(tokens.accessToken)
        // The host is built with the link intent, so the activity carries the same link the
        // controller is given.
        val host = Robolectric.buildActivity(Host::class.java, link).setup().get()
        val services = DependencyRegistry.get<ServiceFactory>()
        // The layer argument is the link's layer query parameter, which is null for plain links
        // such as /discover.
        val controller = PopupController(
            DependencyRegistry.get(), DependencyRegistry.get(), link.data?.getQueryParameter("layer"),
            services.get(MembersService::class.java), DependencyRegistry.get(), DependencyRegistry.get(), host,
            services.get(EligibilityService::class.java), services.get(AccountService::class.java),
            services.get(IncognitoService::class.java), DependencyRegistry.get(), DependencyRegistry.createAccountGatewayFromInjector()
        )
        // restore must come before start: with no saved state, fromHome tells the navigation
        // controller whether the screen was opened from home, and start then triggers the popup
        // controller.
        BottomNavigationController(host, controller).apply { restore(null, fromHome); start() }
        awaitPopups(host)
        return host
    }

    /** Idles until the expired popup shows or the rules have all run (the background pool is empty). */
    private fun awaitPopups(host: Host) {
        // The pool the rules run on, cast so its active count and queue can be read.
        val pool = DependencyRegistry.get<ExecutorFactory>().executorService as ThreadPoolExecutor
        // At most 800 rounds of 25 ms, about 20 seconds, after which it returns without failing
        // and the assertions decide.
        repeat(800) {
            shadowOf(Looper.getMainLooper()).idle()
            if (host.supportFragmentManager.findFragmentByTag(expiredTag) != null) return
            // One empty reading is not enough: a main-thread callback can still submit the next
            // rule. The looper is idled and the pool checked again before giving up.
            if (pool.activeCount == 0 && pool.queue.isEmpty()) {
                shadowOf(Looper.getMainLooper()).idle()
                if (pool.activeCount == 0 && pool.queue.isEmpty()) return
            }
            Thread.sleep(25)
        }
    }

    private fun link(path: String) = Intent(Intent.ACTION_VIEW, Uri.parse("jalvivia://jalvivia.net$path"))

    @Test
    fun whenTheLastIncognitoHasEndedTheHomeScreenShowsTheIncognitoPopupOnce() {
        val first = startPopups("bruno@example.test", "bruno-secret", link("/discover"), fromHome = true)
        assertNotNull(first.supportFragmentManager.findFragmentByTag(expiredTag))

        // The same ended period is not offered again on the next start.
        val next = startPopups("bruno@example.test", "bruno-secret", link("/discover"), fromHome = true)
        // The second start follows the first in the same test, so whatever the first run stored is
        // in place when the rules run again.
        assertNull(next.supportFragmentManager.findFragmentByTag(expiredTag))
    }

    @Test
    fun noIncognitoPopupWithoutAnEndedIncognitoNorOnADeepLink() {
        assertNull(startPopups("alice@example.test", "alice-secret", link("/discover"), fromHome = true)
            .supportFragmentManager.findFragmentByTag(expiredTag))
        // A screen opened by another link than home runs no popup rule.
        assertNull(startPopups("bruno@example.test", "bruno-secret", link("/inbox/list"), fromHome = false)
            .supportFragmentManager.findFragmentByTag(expiredTag))
    }
}
