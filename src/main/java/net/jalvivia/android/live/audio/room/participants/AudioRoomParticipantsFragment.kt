/*
 * Shows the attendees of audio rooms in a tab-per-room pager, fed by an AudioRoomsViewModel whose
 * factory producer comes from outside. onCreate installs a ParticipantsFragmentFactory on the
 * child fragment manager, so child fragments get their dependencies. onViewCreated starts loading
 * and switches a flipper between a first child, the pager and an error view with retry. The
 * selected page is kept in currentPage, captured on view teardown and state saving, and reapplied
 * once rooms load.
 */
package net.jalvivia.android.live.audio.room.participants

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import java.time.Clock
import net.jalvivia.android.api.xl.services.LiveRoomsService
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.live.audio.rooms.AudioRoomsViewModel
import net.jalvivia.android.live.audio.rooms.presentation.RoomItem
import net.jalvivia.android.live.audio.rooms.presentation.RoomsState
import net.jalvivia.android.live.audio.room.participants.view.ParticipantsAdapter
import net.jalvivia.android.live.participants.databinding.FragmentLiveRoomParticipantsBinding
import net.jalvivia.android.members.interactions.InteractionsStore
import net.jalvivia.android.members.interactions.SingleInteractionFactory
import net.jalvivia.android.members.unblock.core.UnblockInteractor
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.tracker.AppTracker

class AudioRoomParticipantsFragment(
    private val router: AppRouter,
    private val liveRoomsService: LiveRoomsService,
    private val unblockInteractor: UnblockInteractor,
    private val singleInteractionFactory: SingleInteractionFactory,
    private val executorFactory: ExecutorFactory,
    private val clock: Clock,
    private val appTracker: AppTracker,
    private val interactionsStore: InteractionsStore,
    viewModelFactory: () -> ViewModelProvider.Factory
) : ViewBindingFragment<FragmentLiveRoomParticipantsBinding>(ParticipantsBindingInflater) {

    /**
     * Last known pager page. It starts at 0 and is pushed to the pager only in showParticipants.
     */
    private var currentPage: Int = 0

    private val viewModel by viewModels<AudioRoomsViewModel>(factoryProducer = viewModelFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        // The factory is installed before super.onCreate, which restores saved child fragments. If
        // it were set later, those restored children would be built by reflection without their
        // dependencies.
        childFragmentManager.fragmentFactory =
            ParticipantsFragmentFactory(
                router = router,
                appTracker = appTracker,
                liveRoomsService = liveRoomsService,
                unblockInteractor = unblockInteractor,
                singleInteractionFactory = singleInteractionFactory,
                executorFactory = executorFactory,
                clock = clock,
                resources = resources,
                interactionStore = interactionsStore,
            )

        // With no saved state, or no saved key, the current value is kept, so a fresh fragment
        // starts on page 0.
        currentPage = savedInstanceState?.getInt(CURRENT_PAGE_VIEW_PAGER, currentPage) ?: currentPage

        super.onCreate(savedInstanceState)
    }


    override fun onDestroyView() {
        // Reading the pager before super.onDestroyView keeps the page for a view recreated from
        // the back stack, where onCreate does not run again.
        currentPage = getBinding().pager.currentItem
        appTracker.trackEvent("AudioRoom", "AudioRoom_ListAttendeesClose_Tap")
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // onSaveInstanceState can run after the view is destroyed, for example while the fragment
        // sits on the back stack. In that case the page captured in onDestroyView is saved
        // instead.
        if (view != null) {
            currentPage = getBinding().pager.currentItem
        }
        outState.putInt(CURRENT_PAGE_VIEW_PAGER, currentPage)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appTracker.trackEvent("AudioRoom", "AudioRoom_ListAttendees_Display")
        // Child 0 is shown until a loaded or error state arrives; child 1 holds the tabs and
        // pager, and child 2 holds the error list. Other states leave the flipper unchanged.
        getBinding().flipper.displayedChild = 0

        getBinding().toolbar.setNavigationOnClickListener(::onNavigationClick)

        viewModel.roomsState.observe(viewLifecycleOwner) { viewState ->
            onViewModelStateChanged(viewState)
        }

        viewModel.loadRooms()
    }

    private fun onNavigationClick(view: View) {
        router.attachActivity(requireActivity())
    }

    private fun onViewModelStateChanged(viewState: RoomsState) {
        if (viewState is RoomsState.RoomsStateLoaded) {
            showParticipants(viewState)
        } else if (viewState == RoomsState.RoomsStateError) {
            showError()
        }
    }

    /**
     * Retry reloads the rooms and returns the flipper to child 0 until the next state arrives.
     */
    private fun onRetryClick(view: View) {
        viewModel.loadRooms()
        getBinding().flipper.displayedChild = 0
    }

    private fun showError() {
        getBinding().flipper.displayedChild = 2
        getBinding().errorList.setOnErrorButtonClickListener(::onRetryClick)
    }

    /**
     * Each loaded state builds a new adapter and tab mediator, so the tabs are recreated from the
     * latest rooms. Swiping is disabled, so pages change only through the tabs.
     */
    private fun showParticipants(viewState: RoomsState.RoomsStateLoaded) {
        getBinding().flipper.displayedChild = 1
        val rooms = viewState.rooms()

        val adapter = ParticipantsAdapter(this)
        getBinding().pager.adapter = adapter
        getBinding().pager.isUserInputEnabled = false

        TabLayoutMediator(getBinding().tabs, getBinding().pager) { tab: TabLayout.Tab, position: Int ->
            configureTab(rooms, tab, position)
        }.attach()

        // Tab selections are only tracked once a tab has been unselected
        var trackTabRecognized = true

        // TabLayout reports onTabUnselected before onTabSelected. When the second tab is tapped,
        // the first is unselected, which sets the flag to false, and then the second is selected,
        // which logs one menu tap.
        getBinding().tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (trackTabRecognized.not()) {
                    appTracker.trackEvent("AudioRoom", "AudioRoom_ListAttendeesMenu_Tap")
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (trackTabRecognized) trackTabRecognized = false
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        adapter.submit(viewState.attendees(), rooms)

        // Applied after the adapter receives its rooms, so a restored index such as 1 points at an
        // existing page.
        getBinding().pager.currentItem = currentPage
    }

    private fun configureTab(rooms: List<RoomItem>, tab: TabLayout.Tab, position: Int) {
        // The tab count follows the adapter's item count, so rooms needs an entry for every page
        // position; otherwise this throws IndexOutOfBoundsException.
        tab.text = rooms[position].title()
    }

    private companion object {

        private const val CURRENT_PAGE_VIEW_PAGER = "CURRENT_PAGE_VIEW_PAGER"

    }
}

/**
 * A stateless object passed to ViewBindingFragment to inflate this fragment's layout getBinding().
 */
private object ParticipantsBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentLiveRoomParticipantsBinding {

    override fun invoke(inflater: LayoutInflater, group: ViewGroup?, attachToGroup: Boolean): FragmentLiveRoomParticipantsBinding {
        return FragmentLiveRoomParticipantsBinding.inflate(inflater, group, attachToGroup)
    }

}
