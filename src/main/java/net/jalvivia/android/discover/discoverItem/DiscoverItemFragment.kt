/*
 * Shows one Discover members feed, chosen by a parcelable argument, and switches a flipper between
 * list, empty and error panes as the view model's state arrives. The argument's category name
 * selects a MembersCategory, and the tracking names and API name are derived from it lazily. Every
 * onStart, error-view tap and refresh reloads that category through the view model; refresh first
 * clears the store's entry for it. Member and call-to-action taps open the profile swipe screen
 * only when the latest state is a Success with hasRight. listView is usable only between
 * onViewCreated and onDestroyView.
 */
package net.jalvivia.android.discover.discoverItem

import android.os.Bundle
import android.view.View
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.discover.R
import net.jalvivia.android.discover.databinding.FragmentDiscoverFeedBinding
import net.jalvivia.android.discover.discoverItem.presentation.DiscoverItemsState
import net.jalvivia.android.discover.discoverItem.presentation.DiscoverItemsViewModel
import net.jalvivia.android.discover.feeds.common.FeedsCallback
import net.jalvivia.android.discover.feeds.presentation.MembersViewData
import net.jalvivia.android.discover.model.DiscoverMemberViewData
import net.jalvivia.android.discover.ui.lists.DiscoverListView
import net.jalvivia.android.membersstore.MembersCategory
import net.jalvivia.android.membersstore.MembersStore
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.remoteconfig.RemoteConfig

internal class DiscoverItemFragment(
    private val router: AppRouter,
    private val viewModel: DiscoverItemsViewModel,
    private val appTracker: AppTracker,
    private val membersStore: MembersStore,
    remoteConfig: RemoteConfig
) : ViewBindingFragment<FragmentDiscoverFeedBinding>(FragmentDiscoverFeedBinding::inflate), FeedsCallback {

    /**
     * Set in onViewCreated and cleared in onDestroyView; while it is null, the ?. calls below do
     * nothing.
     */
    private var listView: DiscoverListView? = null

    /**
     * Resolved on first use and throws if the fragment was created without FEED_EXTRAS, so
     * onViewCreated fails at once in that case.
     */
    private val feedArguments: MembersViewData by lazy {
        arguments?.getParcelable<MembersViewData>(FEED_EXTRAS)
            ?: throw IllegalArgumentException("Discover Feed data is missing")
    }

    private val membersStoreType by lazy {
        // valueOf throws IllegalArgumentException if categoryName matches no constant.
        MembersCategory.valueOf(feedArguments.categoryName)
    }

    /**
     * Null for SHUFFLE and AROUND_ME; trackScreenEvent then sends nothing.
     */
    private val tapTrackingName by lazy {
        membersStoreType.toTapTrackingName()
    }

    /**
     * Null for SHUFFLE and AROUND_ME, so state changes for those feeds go untracked.
     */
    private val stateTrackingName by lazy {
        membersStoreType.toStateTrackingName()
    }

    private val feedApiName: String by lazy {
        membersStoreType.toApiName()
    }

    // The tracked page name depends on the "discover_new_order" feature flip
    private val trackingPageName: String by lazy {
        val featureFlipConfig = remoteConfig.forNamespace("feature-flip")
        // Only an exact true selects the test page name; anything else falls back to "Discover".
        if (featureFlipConfig.getBoolean("discover_new_order") == true) {
            "Discover_test"
        } else {
            "Discover"
        }
    }

    /**
     * The flipper children are used as 0 for the list, 1 for the empty card and 2 for the error
     * view.
     */
    fun showEmptyState(theme: Int) {
        getBinding().flipper.displayedChild = 1
        trackScreenEvent(stateTrackingName, "EmptyState")
        listView?.setTheme(theme)
    }

    fun showNormalState(items: List<DiscoverMemberViewData>) {
        getBinding().flipper.displayedChild = 0
        listView?.showItems(items)
        trackScreenEvent(stateTrackingName, "NormalState")
    }

    fun showFailState() {
        getBinding().flipper.displayedChild = 2
        trackScreenEvent(stateTrackingName, "FailState")
    }

    private fun showNormalStateWithTheme(items: List<DiscoverMemberViewData>, theme: Int) {
        listView?.setTheme(theme)
        showNormalState(items)
    }

    /**
     * Keeps the list pane visible with a loading indicator; the result comes back through the
     * observer registered in onViewCreated.
     */
    private fun refreshList() {
        getBinding().flipper.displayedChild = 0
        listView?.showLoading()
        viewModel.load(membersStoreType)
    }

    private fun trackScreenEvent(trackingName: String?, feature: String) {
        trackingName?.let { appTracker.trackEvent(trackingPageName, it, feature) }
    }

    /**
     * Reads the current state at tap time, so taps while loading, after Error or Empty, or with
     * hasRight false do nothing; memberId stays null for the CTA.
     */
    private fun openProfileOrTrack(trackingName: String, memberId: String? = null) {
        val state = viewModel.liveData.value
        if (state is DiscoverItemsState.Success && state.hasRight) {
            startActivity(router.profileSwipeRoutes().displayProfileSwipe(feedApiName, memberId))
            trackScreenEvent(tapTrackingName, trackingName)
        }
    }

    override fun refresh() {
        // Drops the store's members for this category before reloading, unlike the error-view
        // retry.
        membersStore.clearCategory(membersStoreType)
        refreshList()
    }

    override fun onDestroyView() {
        listView = null
        super.onDestroyView()
    }

    /**
     * Reloads each time the fragment starts again, not only after the view is first created.
     */
    override fun onStart() {
        super.onStart()
        refreshList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val feedData = feedArguments
        getBinding().titleText.setText(feedData.introduction)
        getBinding().subtitleText.setText(feedData.title)
        getBinding().emptyCard.emptyTextView.setText(feedData.emptyText)
        getBinding().emptyCard.emptyIcon.setImageResource(feedData.emptyIconRes)

        // The layout must be set before the stub becomes visible, because that is when it
        // inflates; the inflated layout must contain discover_feed_list.
        getBinding().stub.apply {
            setLayoutResource(feedData.listLayout)
            visibility = View.VISIBLE
        }

        // Bound to the view lifecycle, so states are delivered only once it is started, by which
        // time listView below is assigned.
        viewModel.liveData.observe(viewLifecycleOwner) { state ->
            when (state) {
                is DiscoverItemsState.Success -> showNormalStateWithTheme(state.list, state.theme)
                is DiscoverItemsState.Error -> showFailState()
                is DiscoverItemsState.Empty -> showEmptyState(state.theme)
            }
        }

        // Fails with ClassCastException if the inflated listLayout's discover_feed_list view does
        // not implement DiscoverListView.
        listView = (view.findViewById<View>(R.id.discover_feed_list) as DiscoverListView)
            .also { it.setListenerMember { memberId -> openProfileOrTrack("Profile", memberId) } }
            .also { it.setListenerCta { openProfileOrTrack("CTA") } }

        getBinding().errorView.setOnClickListener { refreshList() }
    }

    companion object {
        /**
         * Argument key under which the MembersViewData for this feed is expected.
         */
        private const val FEED_EXTRAS = "FEED_EXTRAS"
    }
}
