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
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UserGeneratedEventsTest {

    private val standIn = ApiStandIn.start(0)

    @After
    fun tearDown() = standIn.close()

    /** From the Events tab's banner, each page opens through its link in MainActivity (single task: Android hands it the link). */
    @Test
    fun theBannerOpensTheInfoPageWhoseCardsOpenTheLegalPagesOfTheMeetupAndTheGroup() {
        signInFromStart(standIn, "bruno@example.test", "bruno-secret", mapOf("feature-flip" to mapOf("uge_events" to true),
            "social_events" to mapOf(
                "uge_meetup_url" to "https://meetup.example.test/jalvivia",
                "uge_group_url" to "https://group.example.test/jalvivia",
                "uge_meetup_faq_url" to "https://meetup.example.test/faq",
                "uge_group_faq_url" to "https://group.example.test/faq",
                "uge_meetup_privacy_url" to "https://meetup.example.test/privacy",
                "uge_group_name" to "Jalvivia friends"
            )))
        val controller = Robolectric.buildActivity(MainActivity::class.java, DependencyRegistry.get<AppRouter>().discoveryRoutes().discoveryFeed()).setup()
        val main = controller.get()
        fun nextStarted(): Intent = shadowOf(main).nextStartedActivity
        fun <F : Fragment> open(link: Intent, tag: String): F {
            assertEquals(MainActivity::class.java.name, main.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
            controller.newIntent(link)
            @Suppress("UNCHECKED_CAST")
            return awaitOnMain { (main.supportFragmentManager.findFragmentByTag(tag) as F?)?.takeIf { it.isResumed } }
        }
        val list = awaitOnMain {
            (main.supportFragmentManager.findFragmentByTag("social-events") as SocialEventsListFragment?)
                ?.takeIf { it.view != null && it.getBinding().content.banner.visibility == View.VISIBLE }
        }

        list.getBinding().content.banner.performClick()
        val info = open<UgeDetailFragment>(nextStarted(), "social-events/uge")
        assertEquals("Events by Jalvivia members", info.getBinding().toolbar.title.toString())
        info.getBinding().cancelButton.performClick()
        assertEquals("https://meetup.example.test/jalvivia", nextStarted().dataString)
        info.getBinding().secondaryButton.performClick()
        val meetupLink = nextStarted()
        info.getBinding().confirmButton.performClick()
        val groupLink = nextStarted()

        val meetup = open<LegalMeetupFragment>(meetupLink, "social-events/uge-legal-meetup")
        assertTrue(meetup.getBinding().titleText.text.contains("questions and answers"))
        meetup.getBinding().retryButton.performClick()
        assertEquals("https://meetup.example.test/jalvivia", nextStarted().dataString)

        val group = open<LegalGroupFragment>(groupLink, "social-events/uge-legal-group")
        assertEquals("You are leaving Jalvivia for the group Jalvivia friends.", group.getBinding().bodyText.text.toString())
        group.getBinding().retryButton.performClick()
        assertEquals("https://group.example.test/jalvivia", nextStarted().dataString)
    }
}
