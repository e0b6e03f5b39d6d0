package net.jalvivia.android.venus

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.FragmentActivity
import java.time.Clock
import net.jalvivia.android.account.createAccountGateway
import net.jalvivia.android.api.xl.services.InteractionExclusionsService
import net.jalvivia.android.api.xl.services.VenusApi
import net.jalvivia.android.event.bus.EventBus2
import net.jalvivia.android.members.InlineExecutors
import net.jalvivia.android.members.interactions.BusNotifyingInteractionsStore
import net.jalvivia.android.members.interactions.ExecutorInteractionSingleFactory
import net.jalvivia.android.members.interactions.InMemoryInteractionsStore
import net.jalvivia.android.members.standInServices
import net.jalvivia.android.app.feature.RoutingFeatureFactory
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The venus screen as its route builds it, against the API stand-in, signed in as Alice (1001). */
@RunWith(RobolectricTestRunner::class)
class VenusFragmentTest {

    private val standIn = ApiStandIn.start(0)
    private val services = standInServices(standIn)

    @After
    fun tearDown() = standIn.close()

    /** Lets the list's background diffing land on the main thread. */
    private fun settle() = repeat(10) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }

    private fun open(): Pair<FragmentActivity, VenusFragment> {
        val interactions = BusNotifyingInteractionsStore(
            InMemoryInteractionsStore(services.get(InteractionExclusionsService::class.java)), EventBus2()
        )
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = VenusFragment(
            RoutingFeatureFactory().createRouting(activity),
            ExecutorInteractionSingleFactory(InlineExecutors, Clock.systemUTC(), interactions)
        ) {
            VenusViewModelFactory(
                VenusModule(services.get(VenusApi::class.java), services.createAccountGateway(), interactions, activity.resources),
                InlineExecutors
            )
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        settle()
        return activity to fragment
    }

    private fun findRecycler(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findRecycler(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun venusScreenListsTheMembersAndOpensTheTappedOnesProfile() {
        val (activity, fragment) = open()

        assertEquals(3, fragment.getBinding().flipper.displayedChild)
        assertEquals(2, fragment.getBinding().membersList.adapter!!.itemCount)

        val recycler = findRecycler(fragment.getBinding().membersList)!!
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 480, 800)
        recycler.getChildAt(0).performClick()

        val opened = shadowOf(activity).nextStartedActivity.dataString!!
        assertTrue(opened, opened.contains("/profile-display/1002?event_origin=VEN"))
    }
}
