/*
 * Shows the filtered favorites list in a fragment. FavoritesFilteredViewModel publishes
 * FavoritesFilteredState, and the fragment maps it onto the flipper (child 0 while reloading, 1
 * empty, 2 error, 3 list) and the MemberListAdapter. Between onStart and onStop, a block store
 * change invalidates the paged member store, and a paged store change makes the view model reload,
 * so a block change or a swipe refresh ends in a new load. The isLoading, isLoadingMore and
 * isLastPage flags gate reloads on resume and page requests from scrolling, and the state handlers
 * clear them. A separate ContactFilterAccessViewModel drives the contact filter icon.
 */
package net.jalvivia.android.activities.lists.favorites.filtered

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import net.jalvivia.android.activities.lists.favorites.filtered.databinding.FragmentFavoritesFilteredBinding
import net.jalvivia.android.activities.lists.favorites.filtered.presentation.FavoritesFilteredState
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.contact.filter.access.ContactFilterAccessViewModel
import net.jalvivia.android.contact.filter.access.presentation.ContactFilterAccessViewState
import net.jalvivia.android.counters.store.CounterType
import net.jalvivia.android.counters.store.CountersStoreInvalidator
import net.jalvivia.android.members.interactions.InteractionType
import net.jalvivia.android.members.interactions.SingleInteractionFactory
import net.jalvivia.android.members.interactions.single.presentation.InteractionViewState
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

class FavoritesFilteredFragment(
    private val appTracker: AppTracker,
    private val router: AppRouter,
    private val pagedMemberStore: PagedMemberStore,
    private val blockStore: BlockStore,
    private val unblockInteractor: UnblockInteractor,
    private val singleInteractionFactory: SingleInteractionFactory,
    private val countersStoreInvalidator: CountersStoreInvalidator,
    viewModelFactory: () -> ViewModelProvider.Factory
) :
    ViewBindingFragment<FragmentFavoritesFilteredBinding>(FragmentFavoritesFilteredBinding::inflate),
    MemberListener {

    /**
     * Set by refreshIfNeeded and cleared by any of the three state handlers; if no state arrives,
     * later resumes do not reload.
     */
    private var isLoading: Boolean = false
    /**
     * Set when scrolling asks for the next page, and cleared only when a list state arrives.
     */
    private var isLoadingMore: Boolean = false
    private var isLastPage: Boolean = false
    private val adapter: MemberListAdapter by lazy {
        MemberListAdapter(Glide.with(this), this)
    }

    /**
     * Held as one instance so the lambda passed to addObserver in onStart is the same one removed
     * in onStop.
     */
    private val invalidateAction: () -> Unit by lazy {
        { pagedMemberStore.invalidate() }
    }

    private val refreshAction: () -> Unit by lazy {
        { favoritesViewModel.load() }
    }

    private val contactFilterViewModel: ContactFilterAccessViewModel by viewModels(factoryProducer = viewModelFactory)
    private val favoritesViewModel: FavoritesFilteredViewModel by viewModels(factoryProducer = viewModelFactory)

    override fun onResume() {
        super.onResume()
        refreshIfNeeded()
    }

    override fun onStart() {
        super.onStart()
        pagedMemberStore.addObserver(refreshAction)
        blockStore.addObserver(invalidateAction)
    }

    override fun onStop() {
        blockStore.removeObserver(invalidateAction)
        pagedMemberStore.removeObserver(refreshAction)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Calls attachActivity only when no child fragment is on the back stack.
        getBinding().toolbar.setNavigationOnClickListener {
            val activity = getActivity()
            if (activity != null && childFragmentManager.backStackEntryCount == 0) {
                router.attachActivity(activity)
            }
        }

        contactFilterViewModel.getAccessState().observe(viewLifecycleOwner, ::onContactFilterAccessChange)
        contactFilterViewModel.checkAccess()

        // The swipe only invalidates the store; the load comes from refreshAction, which observes
        // the store while the fragment is started.
        getBinding().membersLayout.setOnRefreshListener { pagedMemberStore.invalidate() }
        getBinding().membersLayout.setColorSchemeResources(FilteredFavoritesResourceIds.firstResId)

        // Retry reloads and switches to child 0, but leaves isLoading unchanged.
        getBinding().errorLayout.setOnErrorButtonClickListener {
            favoritesViewModel.load()
            getBinding().flipper.displayedChild = 0
        }

        favoritesViewModel.liveData.observe(viewLifecycleOwner, ::onFavoritesStateChange)

        setupRecyclerView()
    }

    override fun onReportClick(event: MemberEvent) {
        appTracker.trackEvent(EVENT_NAME_ACTIVITY, "ListOfLikesFiltered_Message_Tap", null)
        startActivity(router.conversationRoutes().conversation(event.memberId, FILTERED_FAVORITES_CONTEXT, "1061"))
    }

    override fun onHideClick(event: MemberEvent) {
        appTracker.trackEvent(EVENT_NAME_ACTIVITY, "ListOfLikesFiltered_Like_Tap", null)
        // Each tap creates a new FAVORITE interaction and observes it with the view lifecycle; a
        // successful result reloads the list.
        val interaction = singleInteractionFactory.create(InteractionType.FAVORITE, this)
        interaction.state.observe(viewLifecycleOwner, ::onInteractionResult)
        interaction.interactor.interact(event.memberId, FILTERED_FAVORITES_CONTEXT)
    }

    override fun onMemberClick() {}

    override fun onLikeClick(event: MemberEvent) {
        appTracker.trackEvent(EVENT_NAME_ACTIVITY, when (event.status) {
            MemberStatus.SUSPENDED -> "ListOfLikesFiltered_MemberClosedByUser_Tap"
            MemberStatus.BLOCKED -> "ListOfLikesFiltered_Scammer_Tap"
            else -> "ListOfLikesFiltered_Card_Tap"
        }, null)

        startActivity(router.profileRoutes().display(event.memberId, FILTERED_FAVORITES_CONTEXT))
    }

    override fun onUnblockClick(event: MemberEvent) {
        unblockInteractor.unblock(event.memberId)
    }

    /**
     * The pink and black states both show the icon and open the contact filter screen; they differ
     * only in tint and tracking labels.
     */
    private fun onContactFilterAccessChange(state: ContactFilterAccessViewState) {
        when (state) {
            ContactFilterAccessViewState.Pink -> showContactFilterIconPink()
            ContactFilterAccessViewState.Black -> showContactFilterIcon()
            ContactFilterAccessViewState.Hidden -> hideContactFilterIcon()
        }
    }

    private fun onFavoritesStateChange(state: FavoritesFilteredState) {
        when (state) {
            is FavoritesFilteredState.List -> showMembers(state)
            is FavoritesFilteredState.EmptyList -> showEmptyState(state)
            FavoritesFilteredState.Error -> showErrorState()
        }
    }

    private fun onInteractionResult(result: InteractionViewState) {
        when (result) {
            is InteractionViewState.Success -> favoritesViewModel.load()
            else -> Unit
        }
    }

    /**
     * Setting the click listener here replaces it on each empty state, so only one handler is
     * active.
     */
    private fun showEmptyState(content: FavoritesFilteredState.EmptyList) {
        isLoading = false
        getBinding().flipper.displayedChild = 1
        getBinding().toolbar.title = content.title
        getBinding().titleText.text = content.description
        getBinding().emptyBinding.actionButton.setOnClickListener {
            appTracker.trackEvent(EVENT_NAME_ACTIVITY, "ListOfLikesFiltered_Cta_Tap", null)
            val intent = router.photoRoutes().contactFilterIntent(false)
            startActivity(intent)
        }
        appTracker.trackEvent(EVENT_NAME_ACTIVITY, "ListOfLikesFiltered_Empty_Display", null)
    }

    private fun showErrorState() {
        isLoading = false
        getBinding().flipper.displayedChild = 2
    }

    private fun showMembers(content: FavoritesFilteredState.List) {
        isLoading = false
        isLoadingMore = false
        getBinding().membersLayout.isRefreshing = false
        // No further page is requested once the list reports MemberListLoadState.NONE for more
        // content.
        isLastPage = content.memberList.moreContentState == MemberListLoadState.NONE
        if (getBinding().flipper.displayedChild != 3) {
            getBinding().flipper.displayedChild = 3
        }
        // Uses the same "Activity" category string as EVENT_NAME_ACTIVITY.
        appTracker.trackEvent("Activity", "ListOfLikesFiltered_Display", null)
        getBinding().toolbar.title = content.title
        getBinding().titleText.text = content.description
        // The members replace the adapter's list, so each state is expected to carry all rows
        // loaded so far.
        adapter.submitList(content.memberList.members)

        // The FAVORITES_FILTERED counter is invalidated each time a list is shown.
        countersStoreInvalidator.invalidate(CounterType.FAVORITES_FILTERED)
    }

    private fun setupRecyclerView() {
        getBinding().membersLayout.adapter = adapter
        // Loading more starts once the last visible position plus twice the visible count reaches
        // the item count. For example, 10 visible rows, 40 items and last visible position 20 give
        // 20 + 20 = 40 ≥ 40, so onListEnded is called.
        getBinding().membersLayout.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    val visibleItemCount = layoutManager.childCount
                    val totalItemCount = layoutManager.itemCount
                    val pastVisibleItems = layoutManager.findLastVisibleItemPosition()
                    if (!isLoadingMore &&
                        !isLastPage &&
                        ((visibleItemCount * 2) + pastVisibleItems) >= totalItemCount &&
                        pastVisibleItems >= 0
                    ) {
                        // Setting the flag before the call stops further scroll events from
                        // requesting the same page again.
                        isLoadingMore = true
                        favoritesViewModel.onListEnded()
                    }
                }
            }
        })
    }

    private fun refreshIfNeeded() {
        if (!isLoading) {
            isLoading = true
            favoritesViewModel.load()
            // Child 0 is shown only when the adapter is empty, so rows already loaded stay visible
            // during a reload.
            if (adapter.itemCount == 0) {
                getBinding().flipper.displayedChild = 0
            }
        }
    }

    private fun showContactFilterIcon() {
        getBinding().imageView.run {
            visibility = View.VISIBLE
            // The tint is read from resources on each state change; requireContext means this runs
            // only while attached.
            imageTintList = ContextCompat.getColorStateList(requireContext(), FilteredFavoritesResourceIds.secondResId)
            setOnClickListener {
                appTracker.trackEvent("contact_filter", "contact_filter_icon_black_activity_tap", null)
                startActivity(router.photoRoutes().contactFilterIntent(false))
            }
        }
        appTracker.trackEvent("contact_filter", "contact_filter_icon_black_activity_display", null)
    }

    private fun hideContactFilterIcon() {
        getBinding().imageView.visibility = View.GONE
    }

    private fun showContactFilterIconPink() {
        getBinding().imageView.run {
            visibility = View.VISIBLE
            imageTintList = ContextCompat.getColorStateList(requireContext(), FilteredFavoritesResourceIds.thirdResId)
            setOnClickListener {
                appTracker.trackEvent("contact_filter", "contact_filter_icon_pink_activity_tap", null)
                startActivity(router.photoRoutes().contactFilterIntent(false))
            }
        }

        appTracker.trackEvent("contact_filter", "contact_filter_icon_pink_activity_display", null)
    }

    /**
     * The tags below label tracking events and the source context passed to the conversation and
     * profile routes.
     */
    private companion object {
        const val EVENT_CATEGORY = "Activity"
        const val EVENT_NAME_ACTIVITY = EVENT_CATEGORY

        private const val FILTERED_FAVORITES_CONTEXT = "FAV_FILTERED"
    }

}
