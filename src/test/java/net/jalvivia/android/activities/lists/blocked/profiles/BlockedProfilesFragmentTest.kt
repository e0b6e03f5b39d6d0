package net.jalvivia.android.activities.lists.blocked.profiles

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import net.jalvivia.android.R
import net.jalvivia.android.activities.lists.blocked.profiles.sent.BlockedProfilesListFragment
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.TokenStore
import net.jalvivia.android.api.xl.services.AuthService
import net.jalvivia.android.api.xl.services.InteractionExclusionsService
import net.jalvivia.android.app.home.SettingsActivity
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.members.store.BlockStore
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

/** The app's blocked-profiles link opens in the settings host, whose registry builds the screen's view model. */
@RunWith(RobolectricTestRunner::class)
class BlockedProfilesFragmentTest {

    private val standIn = ApiStandIn.start(0)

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

    /**
     * Unlike a null-returning wait, this throws after 800 polls of 25 ms (about 20 s of sleep), so
     * callers always get a non-null value.
     */
    private fun <T> await(what: () -> T?): T {
        repeat(800) {
            shadowOf(Looper.getMainLooper()).idle()
            what()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun blockedProfilesAreListedAndAnUnblockedOneLeavesTheList() {
        // The block is made before the screen opens, so the first load already includes this
        // profile.
        DependencyRegistry.get<BlockStore>().block("1002")
        val link = DependencyRegistry.get<AppRouter>().paymentRoutes().blockedProfilesIntent()
        val app = RuntimeEnvironment.getApplication()
        // Resolving against the package manager checks the link targets SettingsActivity before
        // the test launches it directly.
        assertEquals(SettingsActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, link).setup().get()

        val list = await {
            // The list fragment sits in the child manager of the fragment tagged blocked-profiles.
            // The wait ends only when its flipper shows child index 1.
            settings.supportFragmentManager.findFragmentByTag("blocked-profiles")?.childFragmentManager?.fragments
                ?.filterIsInstance<BlockedProfilesListFragment>()?.firstOrNull()?.takeIf { it.getBinding().flipper.displayedChild == 1 }
        }
        val recycler = list.getBinding().membersList.findViewById<RecyclerView>(R.id.memberListRecycler)
        assertEquals(1, recycler.adapter!!.itemCount)
        recycler.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.simpleMemberUnblockButton).performClick()

        // Unit.takeIf turns a plain condition into a non-null value that await can poll.
        await { Unit.takeIf { list.getBinding().flipper.displayedChild == 2 } }
        val service = DependencyRegistry.get<ServiceFactory>().get(InteractionExclusionsService::class.java)
        // A second delete returning 404 shows the unblock tap already removed the exclusion on the
        // server.
        assertEquals(404, service.deleteInteractionExclusions("1002").code)
    }
}
