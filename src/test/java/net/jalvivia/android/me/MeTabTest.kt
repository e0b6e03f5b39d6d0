package net.jalvivia.android.me

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import net.jalvivia.android.R
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.TokenStore
import net.jalvivia.android.api.xl.services.AuthService
import net.jalvivia.android.app.feature.RoutingFeatureFactory
import net.jalvivia.android.app.home.HomeRouter
import net.jalvivia.android.app.home.HostRouter
import net.jalvivia.android.app.home.MainTab
import net.jalvivia.android.app.home.registerMe
import net.jalvivia.android.app.home.registerMeRoutes
import net.jalvivia.android.core.dependency.DependencyRegistry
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Alice (31, Lyon, one favourite received) opens the Me tab through its link. */
@RunWith(RobolectricTestRunner::class)
class MeTabTest {

    private val standIn = ApiStandIn.start(0)
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun logIn() {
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
    fun theMeLinkOpensTheTabWithTheMembersHeaderAndCounters() {
        val link = RoutingFeatureFactory().createRouting(app).editProfileRoutes().editPhotos()
        val route = HostRouter(app.getString(R.string.deepLinking_host)).apply { registerMeRoutes() }
            .createIntentRouter { throw AssertionError("no route for $it") }.route(link)
        assertEquals(MeFragment::class, route.fragmentClass)
        assertEquals(MainTab.ME, route.page.menu)

        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        val host = controller.get().apply { setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar) }
        host.supportFragmentManager.fragmentFactory = HomeRouter().apply { registerMe(DependencyRegistry, app.resources) }
        controller.setup()
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, route.fragmentClass!!.java, null).commitNow()
        val me = host.supportFragmentManager.fragments.single() as MeFragment
        val binding = me.getBinding()

        awaitUntil { binding.content.flipper.displayedChild == 1 && binding.viewCounters.favoriteTextView.text.isNotEmpty() }
        assertEquals("Alice", binding.content.header.nickname.text.toString())
        assertEquals("31, Lyon", binding.content.header.ageCity.text.toString())
        assertEquals("1", binding.viewCounters.favoriteTextView.text.toString())
        assertEquals(View.VISIBLE, binding.root.findViewById<View>(R.id.me_legacy_fragment_container).visibility)
    }

    private fun awaitUntil(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
        throw AssertionError("the Me tab did not load")
    }
}
