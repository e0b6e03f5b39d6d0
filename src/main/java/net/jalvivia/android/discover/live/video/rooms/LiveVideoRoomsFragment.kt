/*
 * Shows the live-video rooms list. On view creation it sets up a RoomsAdapter whose two actions
 * each log a tap event with a different label and open FakeDoorDialogFragment. It then observes
 * the view model's state and calls get to load it. Loading hides the content layout, while Success
 * submits the list and shows the content.
 */
package net.jalvivia.android.discover.live.video.rooms

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.discover.live.video.rooms.databinding.FragmentLiveVideoRoomsBinding
import net.jalvivia.android.discover.live.video.rooms.view.RoomsAdapter
import net.jalvivia.android.tracker.AppTracker

class LiveVideoRoomsFragment(
    private val appTracker: AppTracker,
    viewModelFactory: () -> ViewModelProvider.Factory
) : ViewBindingFragment<FragmentLiveVideoRoomsBinding>(
    FragmentLiveVideoRoomsBinding::inflate
) {

    /**
     * The view model is scoped to this fragment's own ViewModelStore, built by the injected
     * factory and created lazily on first access.
     */
    private val viewModel by createViewModelLazy(
        LiveVideoRoomsViewModel::class,
        { viewModelStore },
        viewModelFactory
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val roomsAdapter = RoomsAdapter(
            object : RoomsAdapter.RoomsListener {

                override fun onPrimaryAction() {
                    appTracker.trackEvent(
                        "live_stream",
                        "live_stream_tap",
                        "watch"
                    )
                    FakeDoorDialogFragment.show(parentFragmentManager)
                }

                override fun onSecondaryAction() {
                    appTracker.trackEvent(
                        "live_stream",
                        "live_stream_tap",
                        "stream"
                    )
                    FakeDoorDialogFragment.show(parentFragmentManager)
                }
            }
        )

        with(getBinding().listView) {
            adapter = roomsAdapter
        }

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // state never reaches a binding that no longer exists.
        viewModel.state.observe(viewLifecycleOwner) { state -> handleState(state) }

        viewModel.get()
    }

    private fun handleState(state: RoomsState) {
        when (state) {
            is RoomsState.Loading -> hideFeed()
            is RoomsState.Success -> showRooms(state.list)
        }
    }

    private fun hideFeed() {
        getBinding().contentLayout.visibility = View.GONE
    }

    private fun showRooms(list: List<FakeDoorItem>) {
        // The as? cast yields null when another adapter or no adapter is set, and submitList is
        // then skipped.
        val roomsAdapter = getBinding().listView.adapter as? RoomsAdapter
        roomsAdapter?.submitList(list)
        getBinding().contentLayout.visibility = View.VISIBLE
        // A screen view is tracked for every Success state, so each successful call to get logs
        // another one.
        appTracker.trackScreen("/discover-feed#streaming")
    }
}
