package net.jalvivia.android.bottomnavigationview

import android.os.Bundle
import android.os.Looper
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import java.time.Clock
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.TokenStore
import net.jalvivia.android.api.xl.services.AuthService
import net.jalvivia.android.app.sharedpreferences.SharedPreferencesFactory
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.laradot.state.LaraDotPreferencesState
import net.jalvivia.remoteconfig.MutableRemoteConfig
import net.jalvivia.remoteconfig.RemoteConfig
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The main screen's tab bar as the registry builds it (view model, loader, repositories), against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
class BottomNavigationFragmentTest {

    /** Stands in for MainActivity, the tab bar's host. */
    class Host : FragmentActivity(), BottomNavigationFragment.TabsListener {
        var updates = 0
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply { id = 1 })
            supportFragmentManager.beginTransaction().add(1, BottomNavigationFragment(), "bottom_navigation_bar").commitNow()
        }
        override fun onTabsUpdated() {
            updates++
        }
    }

    private val standIn = ApiStandIn.start(0)

    @Before
    fun pointAtStandIn() {
        DependencyRegistry::class.java.getDeclaredField("instances").apply { isAccessible = true }
            .let { (it.get(DependencyRegistry) as MutableMap<*, *>).clear() }
        val config = DependencyRegistry.get<RemoteConfig>()
        (config as MutableRemoteConfig).save("__internal__", config.forNamespace("__internal__").all + standIn.internalConfig())
        val tokens = DependencyRegistry.get<ServiceFactory>().get(AuthService::class.java)
            .login("alice@example.test", "alice-secret", null).body!!
        DependencyRegistry.get<TokenStore>().setToken(tokens.accessToken)
    }

    @After
    fun tearDown() = standIn.close()

    @Test
    fun theTabsShowTheLaraDotUntilTheLaraTabIsSeen() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val fragment = host.supportFragmentManager.findFragmentByTag("bottom_navigation_bar") as BottomNavigationFragment
        await { host.updates > 0 }

        val bar = fragment.bottomBar!!
        assertEquals(listOf("Discover", "Search", "Events", "Inbox", "Me", "Lara"), (0 until bar.tabs.size()).map { bar.tabs.valueAt(it).badgeView.text.toString() })
        assertEquals("\u2022", bar.tabs.get(5).titleView.text.toString())

        // The main screen marks the Lara tab seen when it is selected, then asks the bar to show its dot state again.
        LaraDotPreferencesState {
            DependencyRegistry.get<SharedPreferencesFactory>().getSharedPreferences("lara-dot_configuration")
        }.setLastSeenTime(Clock.systemUTC().instant().epochSecond)
        // A refresh asked while a counter refresh is loading may be folded into it, so the bar is asked again
        // until it shows the state.
        await { fragment.showLaraDot(); bar.tabs.get(5).titleView.visibility == android.view.View.GONE }
    }

    private fun await(condition: () -> Boolean) {
        for (i in 1..400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
        throw AssertionError("the tabs did not reach the expected state")
    }
}
