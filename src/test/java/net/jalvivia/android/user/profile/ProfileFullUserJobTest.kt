/*
 * Opens the signed-in member's own profile link in MainActivity and polls until
 * ProfileFullUserFragment's view flipper leaves child 0. It then expects child 1 and the nickname
 * header. Setup signs in without the usual helper. It empties the registry's cached instances and
 * merges the server's internal configuration into remote config. It then logs in through
 * AuthService, stores the access token, and marks the configuration as loaded.
 */
package net.jalvivia.android.user.profile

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
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.user.profile.view.ProfileFullUserFragment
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

/**
 * Alice opens her own profile (ProfileRoutes.profileEdit, `/profile-display/me`): MainActivity routes it to her full
 * profile, built by the home screen's registration with ProfileFullUserFactory, against the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileFullUserJobTest {

    private val standIn = ApiStandIn.start(0)
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signInAsAlice() {
        // Reflection empties DependencyRegistry's private instances map, so the gets below don't
        // reuse objects cached by an earlier test.
        DependencyRegistry::class.java.getDeclaredField("instances").apply { isAccessible = true }
            .let { (it.get(DependencyRegistry) as MutableMap<*, *>).clear() }
        // The __internal__ namespace keeps its current entries, with internalConfig() added on
        // top; on a shared key the server's value wins, as map + map keeps the right side.
        val config = DependencyRegistry.get<RemoteConfig>()
        (config as MutableRemoteConfig).save("__internal__", config.forNamespace("__internal__").all + standIn.internalConfig())
        // body!! makes setup fail outright if the login answer has no body.
        val tokens = DependencyRegistry.get<ServiceFactory>().get(AuthService::class.java).login("alice@example.test", "alice-secret", null).body!!
        DependencyRegistry.get<TokenStore>().setToken(tokens.accessToken)
        // The splash has loaded the configuration.
        DependencyRegistry.get<ObservableFlag>().value = true
    }

    @After
    fun tearDown() = standIn.close()

    @Test
    fun herOwnProfileLinkShowsHerFullProfile() {
        val link = DependencyRegistry.get<AppRouter>().profileRoutes().profileEdit()
        assertEquals("/profile-display/me", link.data!!.path)
        // The link must resolve to MainActivity through the manifest, not only be buildable.
        assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        val main = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        var view: android.view.View? = null
        // Up to 800 rounds of idling the main looper and sleeping 25 ms, about 20 seconds, until
        // the fragment exists and its flipper has left child 0.
        for (i in 0 until 800) {
            shadowOf(Looper.getMainLooper()).idle()
            view = (main.supportFragmentManager.findFragmentByTag("profile-display/me") as? ProfileFullUserFragment)?.view
            if (view != null && view.findViewById<ViewFlipper>(R.id.profile_full_view_flipper).displayedChild != 0) break
            Thread.sleep(25)
        }
        // The loop can also end by running out, so the displayed child is asserted after it.
        assertEquals(1, view!!.findViewById<ViewFlipper>(R.id.profile_full_view_flipper).displayedChild)
        assertEquals("Alice", view.findViewById<TextView>(R.id.header_nickname).text.toString())
    }
}
