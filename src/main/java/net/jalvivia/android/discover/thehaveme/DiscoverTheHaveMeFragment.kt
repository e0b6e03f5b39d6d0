/*
 * Shows the members of the THEY_HAVE_FAV_ME category and switches a view flipper between four
 * children as MaskedItemsViewModel emits states: the list (0), an empty view (1), a fail view (2)
 * and a locked header (3). On each start, onStart asks that view model to load and asks the title
 * view model to publish the title. LiveData observers bound in onViewCreated then drive every
 * screen change. A load sets the needRefresh flag and each state handler clears it, and onResume
 * uses that flag together with the locked child to decide whether to reload. Each state change and
 * each tap is reported to AppTracker under screenName.
 */
package net.jalvivia.android.discover.thehaveme

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.discover.R
import net.jalvivia.android.discover.databinding.FragmentDiscoverTheHaveMeListBinding
import net.jalvivia.android.discover.feeds.common.FeedsCallback
import net.jalvivia.android.discover.maskitem.presentation.MaskedItemsViewModel
import net.jalvivia.android.discover.maskitem.presentation.MaskedViewState
import net.jalvivia.android.discover.model.DiscoverMemberViewData
import net.jalvivia.android.discover.thehaveme.presentation.DiscoverTheHaveMeListViewModel
import net.jalvivia.android.discover.ui.lists.DiscoverListView
import net.jalvivia.android.membersstore.MembersCategory.THEY_HAVE_FAV_ME
import net.jalvivia.android.membersstore.MembersStore
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.remoteconfig.RemoteConfig

class DiscoverTheHaveMeFragment(
    private val appTracker: AppTracker,
    private val router: AppRouter,
    private val membersStore: MembersStore,
    private val discoverItemsMaskedViewModel: MaskedItemsViewModel,
    private val viewModel: DiscoverTheHaveMeListViewModel,
    private val remoteConfig: RemoteConfig
) : ViewBindingFragment<FragmentDiscoverTheHaveMeListBinding>(FragmentDiscoverTheHaveMeListBinding::inflate), FeedsCallback {

    /**
     * Computed once per fragment instance on first use. Only a flag value of exactly true selects
     * the test screen name, and any other result gives Discover.
     */
    private val screenName: String by lazy {
        if (remoteConfig.forNamespace("feature-flip").getBoolean("discover_new_order") == true) "Discover_test"
        else "Discover"
    }

    private var listView: DiscoverListView? = null
    /**
     * True from the start of a load in refreshList until the next state is shown, so onResume does
     * not start a second load while one is pending.
     */
    private var needRefresh = false

    // States management

    private fun showEmptyState() {
        needRefresh = false
        getBinding().flipper.displayedChild = 1
        appTracker.trackEvent(screenName, "TheirFavoritesFeed_State", "EmptyState")
    }

    private fun showItems(itemsToShow: List<DiscoverMemberViewData>) {
        needRefresh = false
        getBinding().flipper.displayedChild = 0
        listView?.showItems(itemsToShow)
        appTracker.trackEvent(screenName, "TheirFavoritesFeed_State", "NormalState")
    }

    private fun showFailState() {
        needRefresh = false
        getBinding().flipper.displayedChild = 2
        appTracker.trackEvent(screenName, "TheirFavoritesFeed_State", "FailState")
    }

    private fun showCloseState(maskedViewState: MaskedViewState.Masked) {
        needRefresh = false
        getBinding().flipper.displayedChild = 3
        val views = getBinding().headerSection
        views.textOne.text = maskedViewState.closedText
        views.textThree.text = maskedViewState.unlockListText
        views.textTwo.text = maskedViewState.counter
        appTracker.trackEvent(screenName, "TheirFavoritesFeed_State", "CloseState")
    }

    private fun setTitle(title: String) {
        getBinding().textView.text = title
    }

    /**
     * Any result for the subscribe request clears the THEY_HAVE_FAV_ME category in MembersStore,
     * whatever resultCode says.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == LIST_SUBSCRIBE_REQUEST_CODE) {
            membersStore.clearCategory(THEY_HAVE_FAV_ME)
        }
    }

    /**
     * When the locked header (child 3) is showing, the category is cleared and the header stays
     * visible while loading. Otherwise the list child is shown with its loading indicator. In both
     * cases needRefresh is set and the masked view model is asked to load.
     */
    private fun refreshList() {
        if (getBinding().flipper.displayedChild == 3) {
            membersStore.clearCategory(THEY_HAVE_FAV_ME)
        } else {
            getBinding().flipper.displayedChild = 0
            listView?.showLoading()
        }
        needRefresh = true
        discoverItemsMaskedViewModel.load(THEY_HAVE_FAV_ME)
    }

    // User actions
    private fun openSubscribe(fragment: Fragment?) {
        // Does nothing for a null fragment. The result comes back to onActivityResult under
        // LIST_SUBSCRIBE_REQUEST_CODE.
        fragment?.let {
            startActivityForResult(
                router.productRoutes().productPage("PASS", "1065"),
                LIST_SUBSCRIBE_REQUEST_CODE
            )
            appTracker.trackEvent(screenName, "TheirFavoritesFeed_Tap", "Subscribe")
        }
    }

    private fun openProfile(id: String? = null) {
        startActivity(router.profileSwipeRoutes().profileSwipeBack(id))
    }

    override fun refresh() {
        membersStore.clearCategory(THEY_HAVE_FAV_ME)
        refreshList()
    }

    /**
     * Drops the reference before the view is torn down, so the fragment does not hold the list
     * view past its view's lifetime.
     */
    override fun onDestroyView() {
        listView = null
        super.onDestroyView()
    }

    /**
     * Reloads when the locked header is still shown and no load is pending, for example after
     * returning from the subscribe page with the list still locked.
     */
    override fun onResume() {
        super.onResume()
        if (getBinding().flipper.displayedChild == 3 && !needRefresh) {
            refresh()
        }
    }

    override fun onStart() {
        super.onStart()
        refreshList()
        viewModel.loadUserTitle()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast throws if the discoverItemList view does not implement
        // DiscoverListView.
        listView = view.findViewById<View>(R.id.discoverItemList) as DiscoverListView

        // Callbacks section
        listView?.setListenerMember { id ->
            openProfile(id)
            appTracker.trackEvent(screenName, "TheirFavoritesFeed_Tap", "Profile")
        }
        listView?.setListenerAnonymous { openSubscribe(this) }
        listView?.setListenerCta {
            openProfile()
            appTracker.trackEvent(screenName, "TheirFavoritesFeed_Tap", "CTA")
        }

        getBinding().errorView.setOnClickListener { refreshList() }
        getBinding().headerSection.root.setOnClickListener {
            openSubscribe(this)
        }

        // Both observers are bound to viewLifecycleOwner, so they stop with the view and are added
        // again when the view is recreated.
        discoverItemsMaskedViewModel.liveData.observe(
            viewLifecycleOwner
        ) { state ->
            when (state) {
                is MaskedViewState.Masked -> showCloseState(state)
                is MaskedViewState.Success -> showItems(state.list)
                is MaskedViewState.Loading -> showEmptyState()
                is MaskedViewState.Error -> showFailState()
            }
        }
        viewModel.liveData.observe(
            viewLifecycleOwner
        ) { setTitle(it.title) }
    }

    companion object {
        const val LIST_SUBSCRIBE_REQUEST_CODE = 5006
    }
}
