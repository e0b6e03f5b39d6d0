package net.jalvivia.android.one.profile.view.swipe

import android.os.Looper
import android.widget.TextView
import android.widget.ViewFlipper
import net.jalvivia.android.ObservableFlag
import net.jalvivia.android.R
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.TokenStore
import net.jalvivia.android.api.xl.services.AuthService
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.main.MainActivity
import net.jalvivia.android.one.profile.view.member.view.OneProfileViewMemberFragment
import net.jalvivia.android.routing.AppRouter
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

/** A member's card opened as the Discover strips open it: the `/profile-swipe/…` link, routed by MainActivity. */
@RunWith(RobolectricTestRunner::class)
class ProfileSwipeRouteTest {

    private val standIn = ApiStandIn.start(0)

    @Before
    fun signInAsAlice() {
        DependencyRegistry::class.java.getDeclaredField("instances").apply { isAccessible = true }
            .let { (it.get(DependencyRegistry) as MutableMap<*, *>).clear() }
        val config = DependencyRegistry.get<RemoteConfig>()
        (config as MutableRemoteConfig).save("__internal__", config.forNamespace("__internal__").all + standIn.internalConfig())
        val tokens = DependencyRegistry.get<ServiceFactory>().get(AuthService::class.java).login("alice@example.test", "alice-secret", null).body!!
        DependencyRegistry.get<TokenStore>().setToken(tokens.accessToken)
        // The splash has loaded the configuration.
        DependencyRegistry.get<ObservableFlag>().value = true
    }

    @After
    fun tearDown() = standIn.close()

    private fun <T> await(what: () -> T?): T {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            what()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun theSwipeLinkOfACategoryOpensTheMembersCardWithItsProfile() {
        val link = DependencyRegistry.get<AppRouter>().profileSwipeRoutes().displayProfileSwipe("behaviour", "1002")
        val app = RuntimeEnvironment.getApplication()
        assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        val main = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()

        // The card of Bruno (1002) shows its loaded page with his header and his announce.
        val card = await {
            main.supportFragmentManager.findFragmentByTag("profile-swipe/behaviour")?.childFragmentManager?.fragments
                ?.filterIsInstance<OneProfileViewMemberFragment>()
                ?.firstOrNull { it.aboId == "1002" && it.view?.findViewById<ViewFlipper>(R.id.member_flipper)?.displayedChild == 1 }
        }.requireView()
        assertEquals("Bruno", card.findViewById<TextView>(R.id.header_nickname).text.toString())
        assertEquals("35, Paris", card.findViewById<TextView>(R.id.header_age_city).text.toString())
        assertEquals("Concerts and long walks.", card.findViewById<TextView>(R.id.member_full_description).text.toString())
    }
}
