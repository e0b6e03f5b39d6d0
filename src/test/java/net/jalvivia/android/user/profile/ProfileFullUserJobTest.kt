package net.jalvivia.android.user.profile

import android.os.Looper
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentFactory
import net.jalvivia.android.R
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.TokenStore
import net.jalvivia.android.api.xl.services.AuthService
import net.jalvivia.android.app.home.ProfileFullUserFactory
import net.jalvivia.android.core.dependency.DependencyRegistry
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
 * Alice opens her own profile (ProfileRoutes.profileEdit, `/profile-display/me`); the fragment is built as
 * HomeRegistrationKt registers it, with ProfileFullUserFactory, against the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileFullUserJobTest {

    private val standIn = ApiStandIn.start(0)
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signInAsAlice() {
        DependencyRegistry::class.java.getDeclaredField("instances").apply { isAccessible = true }
            .let { (it.get(DependencyRegistry) as MutableMap<*, *>).clear() }
        val config = DependencyRegistry.get<RemoteConfig>()
        (config as MutableRemoteConfig).save("__internal__", config.forNamespace("__internal__").all + standIn.internalConfig())
        val tokens = DependencyRegistry.get<ServiceFactory>().get(AuthService::class.java).login("alice@example.test", "alice-secret", null).body!!
        DependencyRegistry.get<TokenStore>().setToken(tokens.accessToken)
    }

    @After
    fun tearDown() = standIn.close()

    @Test
    fun herOwnProfileLinkShowsHerFullProfile() {
        assertEquals("/profile-display/me", DependencyRegistry.get<AppRouter>().profileRoutes().profileEdit().data!!.path)
        val injection = DependencyRegistry
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        val host = controller.get().apply { setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar) }
        host.supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                if (className == ProfileFullUserFragment::class.java.name) ProfileFullUserFragment(
                    tracker = injection.get(), router = injection.get(), abTastyRepository = injection.get(),
                    executorFactory = injection.get(),
                    viewModelFactory = ProfileFullUserFactory(injection, app.resources, app)
                ) else super.instantiate(classLoader, className)
        }
        controller.setup()
        host.supportFragmentManager.beginTransaction().replace(android.R.id.content, ProfileFullUserFragment::class.java, null).commitNow()
        val view = host.supportFragmentManager.fragments.last().requireView()
        for (i in 0 until 400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (view.findViewById<ViewFlipper>(R.id.profile_full_view_flipper).displayedChild != 0) break
            Thread.sleep(25)
        }
        assertEquals(1, view.findViewById<ViewFlipper>(R.id.profile_full_view_flipper).displayedChild)
        assertEquals("Alice", view.findViewById<TextView>(R.id.header_nickname).text.toString())
    }
}
