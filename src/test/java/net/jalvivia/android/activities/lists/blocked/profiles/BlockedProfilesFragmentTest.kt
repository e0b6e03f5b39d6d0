package net.jalvivia.android.activities.lists.blocked.profiles

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import java.time.Clock
import net.jalvivia.android.R
import net.jalvivia.android.activities.lists.blocked.profiles.sent.BlockedProfilesListFragment
import net.jalvivia.android.api.xl.models.enums.Direction
import net.jalvivia.android.api.xl.models.enums.InteractionList
import net.jalvivia.android.api.xl.services.InteractionExclusionsService
import net.jalvivia.android.app.feature.RoutingFeatureFactory
import net.jalvivia.android.members.InlineExecutors
import net.jalvivia.android.members.list.common.service.InteractionsPaginator
import net.jalvivia.android.members.standInServices
import net.jalvivia.android.members.store.ServiceBlockStore
import net.jalvivia.android.members.unblock.UnblockGateway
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
class BlockedProfilesFragmentTest {

    private val standIn = ApiStandIn.start(0)
    private val service = standInServices(standIn).get(InteractionExclusionsService::class.java)
    private val blockStore = ServiceBlockStore(service, Clock.systemUTC())
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @After
    fun tearDown() = standIn.close()

    @Test
    fun blockedProfilesAreListedAndAnUnblockedOneLeavesTheList() {
        blockStore.block("1002")
        ViewModelProvider(activity, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = BlockedProfilesViewModel(
                InlineExecutors,
                RoutingFeatureFactory().createRouting(RuntimeEnvironment.getApplication()),
                UnblockGateway(InlineExecutors, blockStore),
                blockStore,
                InteractionsPaginator(service, InteractionList.BLOCKED_PROFILES, Direction.SENT)
            ) as T
        })[BlockedProfilesViewModel::class.java]

        val fragment = BlockedProfilesFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val list = fragment.childFragmentManager.fragments.single() as BlockedProfilesListFragment
        assertEquals(1, list.getBinding().flipper.displayedChild)

        val recycler = list.getBinding().membersList.findViewById<RecyclerView>(R.id.memberListRecycler)
        assertEquals(1, recycler.adapter!!.itemCount)
        recycler.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.simpleMemberUnblockButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(2, list.getBinding().flipper.displayedChild)
        assertEquals(404, service.deleteInteractionExclusions("1002").code)
    }
}
