package net.jalvivia.android.socialevents.uge

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import net.jalvivia.android.awaitOnMain
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.main.MainActivity
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.signInFromStart
import net.jalvivia.android.socialevents.list.SocialEventsListFragment
import net.jalvivia.android.socialevents.uge.detail.UgeDetailFragment
import net.jalvivia.android.socialevents.uge.legal.LegalGroupFragment
import net.jalvivia.android.socialevents.uge.legal.LegalMeetupFragment
import net.jalvivia.android.tap
import net.jalvivia.android.unlogged.splash.SplashActivity
import net.jalvivia.remoteconfig.MutableRemoteConfig
import net.jalvivia.remoteconfig.RemoteConfig
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Native graphics measure the page's texts as a device does, so its buttons lie where a finger finds them. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UserGeneratedEventsTest {

    private val standIn = ApiStandIn.start(0)

    @After
    fun tearDown() = standIn.close()

    /** From the Events tab's banner, each page opens through its link in MainActivity (single task: Android hands it the link). */
    @Test
    fun theBannerOpensTheInfoPageWhoseCardsOpenTheLegalPagesOfTheMeetupAndTheGroup() {
        signInFromStart(standIn, "bruno@example.test", "bruno-secret")
        // The launcher loads the seed's configuration (its uge_events flip and social_events values): the sign-in
        // marked it fetched just now, which would make the launcher skip the fetch.
        val config = DependencyRegistry.get<RemoteConfig>()
        (config as MutableRemoteConfig).save("__internal__", config.forNamespace("__internal__").all - "last_configuration_fetch")
        val app = RuntimeEnvironment.getApplication()
        // Stored before the splash is built, so the value is already in place when its setup runs.
        app.getSharedPreferences("onetrust_consent", 0).edit().putBoolean("banner_shown", true).commit()
        // An ACTION_MAIN, CATEGORY_LAUNCHER intent scoped to the app's package, the same shape a
        // home screen sends.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)).setup().get()
        // takeIf maps false to null, so the wait lasts until the splash is finishing.
        awaitOnMain { splash.isFinishing.takeIf { it } }
        // MainActivity is built directly from the router's discovery feed intent rather than from
        // whatever the splash started.
        val controller = Robolectric.buildActivity(MainActivity::class.java, DependencyRegistry.get<AppRouter>().discoveryRoutes().discoveryFeed()).setup()
        val main = controller.get()
        // Each call takes the next intent the activity started; the declared non-null return type
        // makes a missing start fail at the call.
        fun nextStarted(): Intent = shadowOf(main).nextStartedActivity
        fun <F : Fragment> open(link: Intent, tag: String): F {
            // The manifest must route the link to MainActivity, because the test then hands it to
            // the already running activity as a single-task launch would.
            assertEquals(MainActivity::class.java.name, main.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
            controller.newIntent(link)
            @Suppress("UNCHECKED_CAST")
            return awaitOnMain { (main.supportFragmentManager.findFragmentByTag(tag) as F?)?.takeIf { it.isResumed } }
        }
        // Waits until the list fragment has a view and its banner is visible, since the banner's
        // click starts the first link.
        val list = awaitOnMain {
            (main.supportFragmentManager.findFragmentByTag("social-events") as SocialEventsListFragment?)
                ?.takeIf { it.view != null && it.getBinding().content.banner.visibility == View.VISIBLE }
        }

        list.getBinding().content.banner.performClick()
        val info = open<UgeDetailFragment>(nextStarted(), "social-events/uge")
        assertEquals("Events by Jalvivia members", info.getBinding().toolbar.title.toString())
        tap(info.requireView(), "Join a meetup")
        assertEquals("https://meetup.example.test/jalvivia", nextStarted().dataString)
        tap(info.getBinding().primaryButton)
        assertEquals("https://group.example.test/jalvivia", nextStarted().dataString)
        // Both legal links are read here, in tap order, while the info page is still showing; they
        // are opened only afterwards.
        tap(info.requireView(), "Meetups")
        val meetupLink = nextStarted()
        tap(info.requireView(), "Groups")
        val groupLink = nextStarted()

        val meetup = open<LegalMeetupFragment>(meetupLink, "social-events/uge-legal-meetup")
        assertTrue(meetup.getBinding().titleText.text.contains("questions and answers"))
        // On the meetup legal page the retry button leads out to the same meetup address checked
        // earlier.
        tap(meetup.getBinding().retryButton)
        assertEquals("https://meetup.example.test/jalvivia", nextStarted().dataString)

        // The group page opens into the same activity from the link collected earlier.
        val group = open<LegalGroupFragment>(groupLink, "social-events/uge-legal-group")
        assertEquals("You are leaving Jalvivia for the group Jalvivia friends.", group.getBinding().bodyText.text.toString())
        tap(group.getBinding().retryButton)
        assertEquals("https://group.example.test/jalvivia", nextStarted().dataString)
    }
}
