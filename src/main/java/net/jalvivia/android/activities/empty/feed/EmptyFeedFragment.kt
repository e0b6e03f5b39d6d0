/*
 * Shows online members under an empty list, and hides itself whenever the latest state is not a
 * success. onViewCreated wires member and call-to-action clicks, observes the view model, shows
 * the loader, then loads the online category. Each click notifies the optional listener and then
 * opens the online swipe stack.
 */
package net.jalvivia.android.activities.empty.feed

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.activities.empty.feed.databinding.EmptyFeedDiscoverBinding
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.discover.discoverItem.presentation.DiscoverItemsState
import net.jalvivia.android.discover.discoverItem.presentation.DiscoverItemsViewModel
import net.jalvivia.android.membersstore.MembersCategory
import net.jalvivia.android.routing.AppRouter

/**
 * Under an empty list: the members online now, each opening the online swipe stack.
 */
class EmptyFeedFragment(
    private val router: AppRouter,
    viewModelFactory: () -> ViewModelProvider.Factory
) : ViewBindingFragment<EmptyFeedDiscoverBinding>(EmptyFeedDiscoverBinding::inflate) {

    /**
     * Scoped to this fragment and built with the factory given to the constructor.
     */
    private val viewModel by viewModels<DiscoverItemsViewModel>(factoryProducer = viewModelFactory)

    private var clickListener: EmptyFeedClickListener? = null

    fun setClickListener(listener: EmptyFeedClickListener) {
        clickListener = listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBinding().discoverList.setListenerMember { openOnline(it) }
        getBinding().discoverList.setListenerCta { openOnline(null) }
        // Every state sets visibility: Success shows the root, and any other state hides the whole
        // view.
        viewModel.liveData.observe(viewLifecycleOwner) { state ->
            if (state is DiscoverItemsState.Success) {
                getBinding().discoverList.setTheme(state.theme)
                getBinding().discoverList.showItems(state.list, false)
            }
            getBinding().root.visibility = if (state is DiscoverItemsState.Success) View.VISIBLE else View.GONE
        }
        // Observation starts before load, so every state that load emits reaches the observer.
        getBinding().discoverList.showLoading()
        viewModel.load(MembersCategory.ONLINE)
    }

    /**
     * A null memberId, from the call to action, opens the stack with no member chosen.
     */
    private fun openOnline(memberId: String?) {
        clickListener?.onClick()
        startActivity(router.profileSwipeRoutes().displayProfileSwipe(MembersCategory.ONLINE.apiValue, memberId))
    }
}
