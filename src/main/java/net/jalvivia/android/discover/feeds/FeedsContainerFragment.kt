package net.jalvivia.android.discover.feeds

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.discover.DiscoverFragmentFactory
import net.jalvivia.android.discover.feeds.common.FeedsCallback
import net.jalvivia.android.discover.feeds.databinding.FeedsBinding
import net.jalvivia.android.discover.feeds.presentation.FeedViewData
import net.jalvivia.android.discover.feeds.presentation.FeedsViewModel

/**
 * The Feeds tab of Discover: shows each feed of the view model's list in its own slot, builds the
 * feed fragments through the discover fragment factory and hands refreshes down to them.
 */
class FeedsContainerFragment(
    private val discoverFragmentFactory: DiscoverFragmentFactory,
    viewModelFactoryProvider: () -> ViewModelProvider.Factory
) : ViewBindingFragment<FeedsBinding>(FeedsBinding::inflate),
    SwipeRefreshLayout.OnRefreshListener,
    FeedsHashReceiver {

    private val viewModel: FeedsViewModel by viewModels { viewModelFactoryProvider() }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, which recreates saved feed fragments through it.
        childFragmentManager.fragmentFactory = discoverFragmentFactory
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Feed fragments kept by the fragment manager get their slots back before their views return.
        childFragmentManager.fragments.forEach { getBinding().feedsView.slot(it.id) }
        viewModel.liveData.observe(viewLifecycleOwner) { showFeeds(it.items) }
        viewModel.load()
    }

    private fun showFeeds(items: List<FeedViewData>) {
        val transaction = childFragmentManager.beginTransaction()
        items.forEach { item ->
            getBinding().feedsView.slot(item.id)
            if (childFragmentManager.findFragmentById(item.id) == null) {
                // DiscoverItemFragment reads its feed under FEED_EXTRAS.
                transaction.add(item.id, item.fragmentClass, item.members?.let { bundleOf("FEED_EXTRAS" to it) }, item.tag)
            }
        }
        transaction.commit()
    }

    override fun onRefresh() {
        childFragmentManager.fragments.filterIsInstance<FeedsCallback>().forEach { it.refresh() }
    }

    override fun onRoomTypeReceived(roomType: String) {
        childFragmentManager.findFragmentByTag(roomType)?.view?.let {
            getBinding().scrollView.requestChildFocus(it, it)
        }
    }
}
