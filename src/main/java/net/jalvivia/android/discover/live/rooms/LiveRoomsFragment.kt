/*
 * Shows a horizontal carousel of live rooms, gated by remote feature flags. When the main flag is
 * on, onViewCreated installs the layout manager and an adapter whose clicks open a routed screen,
 * observes the ViewModel's LiveData and starts a load. Each Success state shows the container,
 * tracks a display event, swaps in a fresh scroll listener, sets the description text and submits
 * the rooms. Empty and Error states both hide the container, and all tracking events share one
 * source label chosen from a flag.
 */
package net.jalvivia.android.discover.live.rooms

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.discover.live.rooms.databinding.FragmentLiveRoomsBinding
import net.jalvivia.android.discover.live.rooms.presentation.LiveRoomsViewState
import net.jalvivia.android.discover.live.rooms.ui.LiveRoomsAdapter
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.remoteconfig.RemoteConfig

/**
 * LiveRoomsFragment: fragment to display lives carrousel
 */
internal class LiveRoomsFragment(
    private val appTracker: AppTracker,
    private val remoteConfig: RemoteConfig,
    private val router: AppRouter,
    viewModelFactory: () -> ViewModelProvider.Factory

) : ViewBindingFragment<FragmentLiveRoomsBinding>(FragmentLiveRoomsBinding::inflate) {

    /**
     * Read once, when the fragment is constructed; the == true check treats any result other than
     * true as off, so later flag changes do not affect this instance.
     */
    private val trackingSource =
        if (remoteConfig.forNamespace("feature-flip").getBoolean("live_touch_point") == true) "audio_room_live" else "AudioRoom"

    private val viewModel: LiveRoomsViewModel by viewModels { viewModelFactory() }
    private var scrollListener: RecyclerView.OnScrollListener? = null
    /**
     * Casts the RecyclerView's adapter, so it works only after onViewCreated has set a
     * LiveRoomsAdapter; called earlier or with the flag off, the cast throws.
     */
    private val roomsAdapter: LiveRoomsAdapter
        get() {
            return (getBinding().listView.adapter as LiveRoomsAdapter).also {
                return it
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With this flag off nothing is set up: no adapter, no observer and no load, so the
        // container keeps its layout-defined visibility.
        if (remoteConfig.forNamespace("feature-flip").getBoolean("live_room_hyperconnect") == true) {
            getBinding().apply {
                listView.layoutManager =
                    LinearLayoutManager(requireContext(),
                        LinearLayoutManager.HORIZONTAL, false)
                // Each room tap hands the room id and title to the router and starts the returned
                // intent.
                listView.adapter =
                    LiveRoomsAdapter(appTracker, trackingSource) { roomId, roomTitle ->
                        router.mainRoutes().mainSettingsLink(roomId, roomTitle).let { intent ->
                            startActivity(intent)
                        }
                    }
            }
            // Bound to viewLifecycleOwner so updates stop when the view is destroyed and resume
            // for a recreated view.
            viewModel.liveData.observe(viewLifecycleOwner, { onStateChanged(it) })
            // Runs on every view creation, so recreating the view triggers a new load.
            viewModel.load()
            // The participants button visibility is set by a separate flag, independent of whether
            // any state has arrived.
            getBinding().discoverParticipantsCta.visibility =
                if (remoteConfig.forNamespace("feature-flip").getBoolean("live_room_participants") == true) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }
    }

    /**
     * Tracks the tap under the shared source label before opening the routed screen.
     */
    private fun onParticipantsClick(view: View) {
        appTracker.trackEvent(trackingSource, "AudioRoom_ListAttendees_Tap")
        startActivity(router.settingsRoutes().settingsAbout())
    }

    /**
     * Empty and Error are handled alike: both hide the whole container.
     */
    private fun onStateChanged(state: LiveRoomsViewState) {
        when (state) {
            is LiveRoomsViewState.Success -> renderCarrousel(state)
            LiveRoomsViewState.Empty -> hideContainer()
            LiveRoomsViewState.Error -> hideContainer()
        }
    }

    private fun renderCarrousel(state: LiveRoomsViewState.Success) {
        getBinding().liveRoomsContainer.visibility = View.VISIBLE
        // Fires on every Success state, so repeated states count as repeated displays.
        appTracker.trackEvent(trackingSource, "AudioRoom_Carrousel_Display")
        // Removing the old listener first keeps repeated Success states from stacking listeners
        // and counting each scroll more than once.
        scrollListener?.let { getBinding().listView.removeOnScrollListener(it) }
        scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only the SETTLING state is counted, which the RecyclerView enters after the
                // finger lifts while motion continues, so a drag that stops under the finger logs
                // nothing.
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) appTracker.trackEvent(
                    trackingSource,
                    "AudioRoom_Carrousel_Scroll")
            }
        }.also { getBinding().listView.addOnScrollListener(it) }
        getBinding().descriptionText.text = state.openingHours
        roomsAdapter.submitList(state.liveRooms)
        // Set on each render, replacing the previous listener rather than adding another.
        getBinding().discoverParticipantsCta.setOnClickListener {
            onParticipantsClick(it)
        }

    }

    private fun hideContainer() {
        getBinding().liveRoomsContainer.visibility = View.GONE
    }

}
