package net.jalvivia.android.socialevents.list

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.api.xl.services.SocialEventsService
import net.jalvivia.android.app.feature.RoutingFeatureFactory
import net.jalvivia.android.app.home.SocialEventsListViewModelFactory
import net.jalvivia.android.members.InlineExecutors
import net.jalvivia.android.socialevents.RecordingTracker
import net.jalvivia.android.socialevents.TestBrand
import net.jalvivia.android.socialevents.list.presentation.UpcomingViewData
import net.jalvivia.android.socialevents.list.view.UpcomingEventAdapter
import net.jalvivia.android.socialevents.socialEventsServices
import net.jalvivia.remoteconfig.InMemoryRemoteConfig
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SocialEventsListFragmentTest {

    private val standIn = ApiStandIn.start(0)
    private val router = RoutingFeatureFactory().createRouting(RuntimeEnvironment.getApplication())
    private val tracker = RecordingTracker()
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @After
    fun tearDown() = standIn.close()

    private fun show(remoteConfig: InMemoryRemoteConfig, email: String = "alice@example.test", password: String = "alice-secret"): SocialEventsListFragment {
        val service = socialEventsServices(standIn, email, password).get(SocialEventsService::class.java)
        val accounts = object : AccountGateway { override fun getAccount() = null }
        val fragment = SocialEventsListFragment(router, tracker, remoteConfig) {
            SocialEventsListViewModelFactory(InlineExecutors, SocialEventsListModule(activity.resources, remoteConfig, TestBrand, service, accounts))
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    @Test
    fun upcomingAndPastEventsAreShownAndACardOpensItsDetail() {
        val fragment = show(InMemoryRemoteConfig())
        val content = fragment.getBinding().content
        assertEquals(1, fragment.getBinding().viewFlipper.displayedChild)

        val upcoming = (content.pagedList.adapter as UpcomingEventAdapter).currentList
        assertEquals(listOf("Wine tasting in Lyon", "Online quiz night"), upcoming.map { (it as UpcomingViewData.Event).title })
        assertEquals(1, content.featuredList.adapter!!.itemCount)
        assertEquals(1, content.mainFlipper.displayedChild)

        content.pagedList.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<android.view.View>(net.jalvivia.android.R.id.social_events_card_view).performClick()
        assertEquals("jalvivia://jalvivia.net/social-events/7001/detail", shadowOf(activity).nextStartedActivity.dataString)
        assertEquals(listOf("Social Events/Paying_Event_Click/Offline"), tracker.events)
    }
}
