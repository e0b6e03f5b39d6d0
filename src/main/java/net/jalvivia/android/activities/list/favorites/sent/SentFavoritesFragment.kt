/*
 * Shows the members the user has sent likes to, switching a content flipper between loading,
 * empty, error and content children as the view model publishes ListViewState values. Loads start
 * on resume, from the error retry button, and from scrolling near the end, while swipe-to-refresh
 * only invalidates the paged store; three flags guard against duplicate requests. Store observers
 * are registered in onStart and removed in onStop. A block-store change invalidates the paged
 * store, and a paged-store change asks the view model to reload. Card and message taps are tracked
 * and routed to profile or conversation screens.
 */
package net.jalvivia.android.activities.list.favorites.sent

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import net.jalvivia.android.activities.empty.feed.EmptyFeedClickListener
import net.jalvivia.android.activities.empty.feed.EmptyFeedFragment
import net.jalvivia.android.activities.list.favorites.R
import net.jalvivia.android.activities.list.favorites.common.presenter.ListViewState
import net.jalvivia.android.activities.list.favorites.databinding.FragmentFavoritesSentListBinding
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.members.list.common.presenter.MemberListLoadState
import net.jalvivia.android.members.list.common.repository.PagedMemberStore
import net.jalvivia.android.members.list.common.ui.MemberEvent
import net.jalvivia.android.members.list.common.ui.MemberListAdapter
import net.jalvivia.android.members.list.common.ui.MemberListener
import net.jalvivia.android.members.list.common.ui.MemberStatus
import net.jalvivia.android.members.store.BlockStore
import net.jalvivia.android.members.unblock.core.UnblockInteractor
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.tracker.AppTracker

class SentFavoritesFragment(
        val unblockInteractor: UnblockInteractor,
        val blockStore: BlockStore,
        val router: AppRouter,
        val pagedMemberStore: PagedMemberStore,
        val appTracker: AppTracker,
        viewModelFactory: () -> ViewModelProvider.Factory
) : ViewBindingFragment<FragmentFavoritesSentListBinding>(FragmentFavoritesSentListBinding::inflate),
    MemberListener {

    val adapter by lazy { MemberListAdapter(Glide.with(this), this) }

    /**
     * Both callbacks are built lazily and only once, so the same lambda instance goes to
     * addObserver in onStart and to removeObserver in onStop.
     */
    val invalidateCallback: () -> Unit by lazy { {
        pagedMemberStore.invalidate()
    } }

    val refreshCallback: () -> Unit by lazy { {
       viewModel.get()
    } }

    /**
     * loadingMore blocks further end-of-list requests until the next loaded state arrives.
     * statusNone stops them once the list reports no more content. refreshing stops loadIfNeeded
     * from requesting again until an empty, error or loaded state is shown.
     */
    var loadingMore: Boolean = false
    var statusNone: Boolean = false
    var refreshing: Boolean = false

    val viewModel: FavoritesSentListViewModel by viewModels(factoryProducer = viewModelFactory)

    var resumeListener: SentResumeListener? = null

    fun showEmptyState() {
        refreshing = false
        getBinding().contentFlipper.displayedChild = FAVORITES_FLIPPER_POSITION_EMPTY
        appTracker.trackEvent("Activity", "ListOfLikesSent_Empty_Display")
        getBinding().headerId.emptyHeaderView.setData(
            resources.getString(R.string.favorites_sent_empty_title),
            resources.getString(R.string.favorites_sent_empty_desc)
        )
    }

    fun showErrorState() {
        refreshing = false
        getBinding().contentFlipper.displayedChild = FAVORITES_FLIPPER_POSITION_ERROR
    }

    fun showLoadedState(state: ListViewState.List) {
        refreshing = false
        loadingMore = false
        getBinding().membersListId.isRefreshing = false
        // This is recomputed on every load, so a later state that has more content re-enables
        // paging.
        statusNone = state.memberList.moreContentState == MemberListLoadState.NONE
        // The display event is tracked only when switching to content from another child, not on
        // each list update.
        if (getBinding().contentFlipper.displayedChild != FAVORITES_FLIPPER_POSITION_CONTENT) {
            getBinding().contentFlipper.displayedChild = FAVORITES_FLIPPER_POSITION_CONTENT
            appTracker.trackEvent("Activity", "ListOfLikesSent_Display", null)
        }
        adapter.submitList(state.memberList.members)
    }

    private fun handleState(state: ListViewState) {
        // Both empty variants share one empty screen, and any unrecognised state is treated as an
        // error.
        when (state) {
            is ListViewState.List -> showLoadedState(state)
            is ListViewState.Empty,
            is ListViewState.EmptyWithBoost -> showEmptyState()
            is ListViewState.ErrorState -> showErrorState()
            else -> showErrorState()
        }
    }

    override fun onReportClick(event: MemberEvent) {
        appTracker.trackEvent("Activity", "ListOfLikesSent_Message_Tap", null)
        val conversationRoutes = router.conversationRoutes()
        val intent = conversationRoutes.conversation(event.aboId, "I_FAV", "1061")
        startActivity(intent)
    }

    override fun onLikeClick(event: MemberEvent) {
        // The tracked event name depends on the member's status, but the profile is opened for
        // every status.
        val memberStatus = when (event.status) {
            MemberStatus.SUSPENDED -> "ListOfLikesSent_MemberClosedByUser_Tap"
            MemberStatus.BLOCKED -> "ListOfLikesSent_Scammer_Tap"
            else -> "ListOfLikesSent_Card_Tap"
        }
        appTracker.trackEvent("Activity", memberStatus, null)

        startActivity(router.profileRoutes().display(event.aboId, "I_FAV"))
    }

    override fun onMemberClick() {
        // do nothing
    }

    override fun onHideClick(event: MemberEvent) {
        // do nothing
    }

    override fun onUnblockClick(event: MemberEvent) {
        unblockInteractor.unblock(event.aboId)
    }

    private fun refreshPagedStore() {
        pagedMemberStore.invalidate()
    }

    /**
     * Requests data again and shows the loading child until the next state replaces it.
     */
    private fun retryLoad(view: View) {
        viewModel.get()
        getBinding().contentFlipper.displayedChild = FAVORITES_FLIPPER_POSITION_LOADING

    }

    fun setupRecyclerView() {
        getBinding().membersListId.adapter = adapter
        getBinding().membersListId.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val manager = recyclerView.layoutManager
                if (manager is LinearLayoutManager) {
                    val linearLayoutManager = manager
                    val visibleItemCount = linearLayoutManager.childCount
                    val totalItemCount = linearLayoutManager.itemCount
                    val pastVisibleItems = linearLayoutManager.findLastVisibleItemPosition()
                    if (loadingMore.not() && !statusNone) {
                        // More content is requested when the last visible position is within twice
                        // the visible count of the end. For example, 5 visible, last position 12
                        // and 20 items give 22 >= 20, so more are loaded; with 30 items nothing is
                        // requested. A position of -1 means nothing is visible yet, and that case
                        // is skipped.
                        if (visibleItemCount * 2 + pastVisibleItems >= totalItemCount) {
                            if (pastVisibleItems >= 0) {
                                loadingMore = true
                                viewModel.onListEnded()
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Only an EmptyFeedFragment child gets a listener, and that listener only tracks the tap.
     */
    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        if (childFragment is EmptyFeedFragment) {
            childFragment.setClickListener(object : EmptyFeedClickListener {
                override fun onClick() {
                    appTracker.trackEvent("Activity", "ListOfLikesSent_Empty_Tap_Online")
                }
            })
        }
    }

    /**
     * The loading child is shown only when the adapter is empty, so reloading an existing list
     * keeps the list on screen.
     */
    fun loadIfNeeded() {
        if (refreshing.not()) {
            refreshing = true
            viewModel.get()
            if (adapter.itemCount == 0) {
                getBinding().contentFlipper.displayedChild = FAVORITES_FLIPPER_POSITION_LOADING
            }

        }
    }

    override fun onResume() {
        super.onResume()
        resumeListener?.onScreenResumed()
        loadIfNeeded()
    }

    override fun onStart() {
        super.onStart()
        pagedMemberStore.addObserver(refreshCallback)
        blockStore.addObserver(invalidateCallback)
    }

    /**
     * Observers are removed before the superclass call, matching the registration in onStart. As a
     * result, the stores hold no reference to these callbacks between onStop and the next onStart.
     */
    override fun onStop() {
        pagedMemberStore.removeObserver(refreshCallback)
        blockStore.removeObserver(invalidateCallback)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.liveData.observe(viewLifecycleOwner, this::handleState)
        // Swipe-to-refresh only invalidates the paged store. The reload arrives through
        // refreshCallback if that store notifies its observers, and the spinner is cleared only in
        // showLoadedState.
        getBinding().membersListId.setOnRefreshListener { refreshPagedStore() }
        getBinding().membersListId.setColorSchemeResources(R.color.swipe_refresh_color)
        getBinding().errorId.setOnErrorButtonClickListener(::retryLoad)

        setupRecyclerView()
    }

    companion object {
        // Child positions of the content flipper
        private const val FAVORITES_FLIPPER_POSITION_LOADING = 0
        private const val FAVORITES_FLIPPER_POSITION_EMPTY = 1
        private const val FAVORITES_FLIPPER_POSITION_ERROR = 2
        private const val FAVORITES_FLIPPER_POSITION_CONTENT = 3
    }
}
