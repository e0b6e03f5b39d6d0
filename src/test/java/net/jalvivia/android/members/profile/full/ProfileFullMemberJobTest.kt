/*
 * Opens a member's profile link in MainActivity with Robolectric and checks what the full-profile
 * fragment shows, for a known member and for an unknown id. Before each test, the
 * DependencyRegistry is emptied and the remote config's internal namespace is merged with the
 * ApiStandIn's values. A token from a real login call is then stored, so the activity's services
 * reach the ApiStandIn as a signed-in account. The link's path and resolving activity are checked
 * before the activity is launched with it, and a polling await idles the main looper until the
 * screen reaches the expected state.
 */
package net.jalvivia.android.members.profile.full

import android.graphics.Color
import android.os.Looper
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import net.jalvivia.android.ObservableFlag
import net.jalvivia.android.R
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.TokenStore
import net.jalvivia.android.api.xl.services.AuthService
import net.jalvivia.android.common.profile.interactions.view.ProfileInteractionsFragment
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.main.MainActivity
import net.jalvivia.android.members.profile.full.view.ProfileFullMemberFragment
import net.jalvivia.android.routing.AppRouter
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
 * Alice opens a member's link (ProfileRoutes.display, the link the lists and the swipe open): MainActivity routes
 * `/profile-display/#` to the member's full profile, built by the home screen's registration, against the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileFullMemberJobTest {

    private val standIn = ApiStandIn.start(0)
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signInAsAlice() {
        // Empties the registry's private instances map by reflection, so the gets below start from
        // an empty map rather than reusing objects kept by an earlier test.
        DependencyRegistry::class.java.getDeclaredField("instances").apply { isAccessible = true }
            .let { (it.get(DependencyRegistry) as MutableMap<*, *>).clear() }
        // Map plus keeps the right-hand value when both maps share a key, so the ApiStandIn's
        // internal config values replace any existing ones.
        val config = DependencyRegistry.get<RemoteConfig>()
        (config as MutableRemoteConfig).save("__internal__", config.forNamespace("__internal__").all + standIn.internalConfig())
        // body!! throws if the login reply has no body, failing the setup.
        val tokens = DependencyRegistry.get<ServiceFactory>().get(AuthService::class.java).login("alice@example.test", "alice-secret", null).body!!
        DependencyRegistry.get<TokenStore>().setToken(tokens.accessToken)
        // The splash has loaded the configuration.
        DependencyRegistry.get<ObservableFlag>().value = true
    }

    @After
    fun tearDown() = standIn.close()

    /**
     * Polls up to 800 times: each round idles the main looper and returns the first non-null
     * result, or else sleeps 25 ms, so it gives up after about 20 seconds of sleeping.
     */
    private fun <T> await(what: () -> T?): T {
        repeat(800) {
            shadowOf(Looper.getMainLooper()).idle()
            what()?.let { return it }
            Thread.sleep(25)
        }
        error("the profile did not show")
    }

    private fun open(aboId: String): Fragment {
        val link = DependencyRegistry.get<AppRouter>().profileRoutes().display(aboId, "SEARCH", null, true)
        assertEquals("/profile-display/$aboId", link.data!!.path)
        // The package manager must resolve the link to MainActivity, so the manifest's intent
        // filter covers this path.
        assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        val main = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        // Waits until the fragment under that tag is the full-profile fragment and has a view.
        return await { main.supportFragmentManager.findFragmentByTag("profile-display")?.takeIf { it is ProfileFullMemberFragment && it.view != null } }
    }

    @Test
    fun aMemberLinkShowsHisFullProfileWithTheInteractionBar() {
        val profile = open("1002")
        val view = profile.requireView()
        // Child 1 of the flipper is the loaded profile; the test waits for it before reading any
        // text.
        await { Unit.takeIf { view.findViewById<ViewFlipper>(R.id.profile_full_flipper).displayedChild == 1 } }
        assertEquals("Bruno", view.findViewById<TextView>(R.id.profile_full_title).text.toString())
        // The bottom frame hosts the interaction bar.
        assertTrue(profile.childFragmentManager.findFragmentById(R.id.profile_full_frame_bottom) is ProfileInteractionsFragment)
        // His essay, in a colour that reads on the white page.
        val essay = view.findViewById<TextView>(R.id.profile_full_full_description)
        assertEquals("Concerts and long walks.", essay.text.toString())
        // 4.5 is the lowest contrast ratio against white that the test accepts.
        assertTrue(ColorUtils.calculateContrast(essay.currentTextColor, Color.WHITE) >= 4.5)
    }

    @Test
    fun anUnknownMemberShowsTheUnavailableNotice() {
        val view = open("9999").requireView()
        // Child 2 is the unavailable notice for an id the ApiStandIn does not know.
        await { Unit.takeIf { view.findViewById<ViewFlipper>(R.id.profile_full_flipper).displayedChild == 2 } }
    }
}
