package net.jalvivia.android.socialevents.uge

import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import net.jalvivia.android.app.feature.RoutingFeatureFactory
import net.jalvivia.android.socialevents.RecordingTracker
import net.jalvivia.android.socialevents.TestBrand
import net.jalvivia.android.socialevents.uge.detail.UgeDetailFragment
import net.jalvivia.android.socialevents.uge.legal.LegalGroupFragment
import net.jalvivia.android.socialevents.uge.legal.LegalMeetupFragment
import net.jalvivia.remoteconfig.InMemoryRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UserGeneratedEventsTest {

    private val router = RoutingFeatureFactory().createRouting(RuntimeEnvironment.getApplication())
    private val tracker = RecordingTracker()
    private val remoteConfig = InMemoryRemoteConfig().apply {
        save("social_events", mapOf(
            "uge_meetup_url" to "https://meetup.example.test/jalvivia",
            "uge_group_url" to "https://group.example.test/jalvivia",
            "uge_meetup_faq_url" to "https://meetup.example.test/faq",
            "uge_group_faq_url" to "https://group.example.test/faq",
            "uge_meetup_privacy_url" to "https://meetup.example.test/privacy",
            "uge_group_name" to "Jalvivia friends"
        ))
        save("link", mapOf("privacy" to "https://jalvivia.example.test/privacy"))
    }
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun <F : Fragment> show(fragment: F): F {
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    private fun nextStarted(): Intent = shadowOf(activity).nextStartedActivity

    @Test
    fun infoPageOpensTheMeetupAndTheLegalPagesOfBothCards() {
        val fragment = show(UgeDetailFragment(router, tracker, TestBrand, remoteConfig))
        assertEquals("Events by Jalvivia members", fragment.getBinding().toolbar.title.toString())

        fragment.getBinding().cancelButton.performClick()
        assertEquals("https://meetup.example.test/jalvivia", nextStarted().dataString)
        assertEquals(listOf("Social Events/UGE_Tap/UGE_RSVP_CTA1"), tracker.events)

        fragment.getBinding().secondaryButton.performClick()
        assertEquals("jalvivia://jalvivia.net/social-events/uge-legal-meetup?source=CARD", nextStarted().dataString)
        fragment.getBinding().confirmButton.performClick()
        assertEquals("jalvivia://jalvivia.net/social-events/uge-legal-group?source=CARD", nextStarted().dataString)
    }

    @Test
    fun legalPagesTrackTheirSourceThenOpenTheirOwnPage() {
        val meetup = show(LegalMeetupFragment(router, tracker, remoteConfig, TestBrand).apply {
            arguments = LegalMeetupFragment.createArguments("RSVP")
        })
        assertTrue(meetup.getBinding().titleText.text.contains("questions and answers"))
        meetup.getBinding().retryButton.performClick()
        assertEquals("https://meetup.example.test/jalvivia", nextStarted().dataString)

        val group = show(LegalGroupFragment(router, tracker, remoteConfig, TestBrand).apply {
            arguments = LegalGroupFragment.createArguments("CARD")
        })
        assertEquals("You are leaving Jalvivia for the group Jalvivia friends.", group.getBinding().bodyText.text.toString())
        group.getBinding().retryButton.performClick()
        assertEquals("https://group.example.test/jalvivia", nextStarted().dataString)
        assertEquals(listOf("Social Events/UGE_Tap/UGE_RSVP_Continue1", "Social Events/UGE_Tap/UGE_2_Continue"), tracker.events)
    }
}
