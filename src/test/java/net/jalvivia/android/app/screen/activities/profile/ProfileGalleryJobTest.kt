package net.jalvivia.android.app.screen.activities.profile

import android.os.Looper
import android.view.View
import android.widget.ViewFlipper
import net.jalvivia.android.ObservableFlag
import net.jalvivia.android.R
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.TokenStore
import net.jalvivia.android.api.xl.models.apixl.members.Member
import net.jalvivia.android.api.xl.models.apixl.pictures.Picture
import net.jalvivia.android.api.xl.services.AuthService
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.app.ComposeProfileGalleryFragment
import net.jalvivia.android.app.ProfileGalleryViewModel
import net.jalvivia.android.app.presentation.ProfileGalleryState
import net.jalvivia.android.app.screen.adapters.PictureFragmentAdapter
import net.jalvivia.android.common.profile.interactions.view.ProfileInteractionsFragment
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
import org.robolectric.Shadows.shadowOf

/** A member's main picture on his card opens his gallery: the `/profile-viewer/#` link, routed by MainActivity. */
@RunWith(RobolectricTestRunner::class)
class ProfileGalleryJobTest {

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

    /**
     * Returns the first non-null value; up to 800 rounds of looper idle plus 25 ms sleep, about 20
     * seconds, then fails.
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
    fun aMembersMainPictureOpensHisGallery() {
        // The first argument also names the fragment tag searched below,
        // "profile-swipe/behaviour".
        val link = DependencyRegistry.get<AppRouter>().profileSwipeRoutes().displayProfileSwipe("behaviour", "1002")
        val controller = Robolectric.buildActivity(MainActivity::class.java, link).setup()
        val main = controller.get()
        // The card counts as ready only when it is for member 1002 and its flipper has switched to
        // child 1, so the click below reaches the loaded header.
        val card = await {
            main.supportFragmentManager.findFragmentByTag("profile-swipe/behaviour")?.childFragmentManager?.fragments
                ?.filterIsInstance<OneProfileViewMemberFragment>()
                ?.firstOrNull { it.aboId == "1002" && it.view?.findViewById<ViewFlipper>(R.id.member_flipper)?.displayedChild == 1 }
        }.requireView()

        card.findViewById<View>(R.id.header_main_picture).performClick()
        // The click starts an intent, read here from the shadow rather than launched.
        val galleryLink = shadowOf(main).nextStartedActivity
        assertEquals("/profile-viewer/1002", galleryLink.data!!.path)
        // newIntent hands the link to the running activity, so the gallery fragment is added to
        // the same fragment manager searched next.
        controller.newIntent(galleryLink)

        // The gallery loads Bruno's pictures from the server: his one picture, 2003, is its only page.
        val gallery = await { main.supportFragmentManager.findFragmentByTag("profile-viewer") as? ProfileGalleryFragment }
        // Waits for the pager's adapter to hold a non-empty picture list; an empty list counts as
        // not yet loaded.
        val ids = await {
            (gallery.view?.let { gallery.getBinding().viewPager.adapter } as? PictureFragmentAdapter)
                ?.pictures?.map { it.id }?.takeIf { it.isNotEmpty() }
        }
        assertEquals(listOf("2003"), ids)
        // The preview view's tag carries the id of the picture it shows.
        assertEquals("2003", await { gallery.view?.findViewById<View>(R.id.picture_preview_picture)?.tag })
    }

    @Test
    fun withTheComposeGalleryFlagOnTheLinkOpensTheComposeGallery() {
        // As the splash stores the server's flags: as text.
        (DependencyRegistry.get<RemoteConfig>() as MutableRemoteConfig).save("feature-flip", mapOf("compose_gallery" to true))
        val link = DependencyRegistry.get<AppRouter>().profileRoutes().profileGallery("1002", 0, null, "behaviour", true)
        val main = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()

        // With the flag on, the same "profile-viewer" tag holds the compose fragment instead.
        val gallery = await { main.supportFragmentManager.findFragmentByTag("profile-viewer") as? ComposeProfileGalleryFragment }
        // The composed bottom bar holds the interactions; the pager's view model has Bruno's one picture.
        await { gallery.childFragmentManager.fragments.filterIsInstance<ProfileInteractionsFragment>().firstOrNull() }
        // ViewModelProvider scoped to the fragment returns the fragment's existing view model
        // instead of making a new one.
        val pictures = ViewModelProvider(gallery)[ProfileGalleryViewModel::class.java].liveData
        // Waits until the state is GallerySuccess and then compares its picture ids.
        assertEquals(listOf("2003"), await { (pictures.value as? ProfileGalleryState.GallerySuccess)?.viewData?.pictures?.map { it.id } })
    }

    @Test
    fun whenTheMembersPicturesChangeTheGalleryShowsTheNewOnes() {
        val link = DependencyRegistry.get<AppRouter>().profileRoutes().profileGallery("1002", 0, null, "behaviour", true)
        val main = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        val gallery = await { main.supportFragmentManager.findFragmentByTag("profile-viewer") as? ProfileGalleryFragment }
        // Waits for the first picture before refreshing, so the change below is measured against
        // it.
        assertEquals("2003", await { gallery.view?.findViewById<View>(R.id.picture_preview_picture)?.tag })

        // Bruno has replaced his picture: the page shows the new one.
        gallery.refreshMember(Member("1002", pictures = listOf(Picture(id = "2009", type = "portrait", isValid = true, isMain = true))))
        // takeIf keeps returning null while the old id is shown, so the wait ends only when the
        // preview shows the replacement, and the assertion then checks that it is the new id.
        assertEquals("2009", await { gallery.view?.findViewById<View>(R.id.picture_preview_picture)?.tag?.takeIf { it != "2003" } })
    }
}
