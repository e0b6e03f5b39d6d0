/*
 * Shows the filtered-visits list and moves a view flipper between loading (0), empty (1), error
 * (2) and list (3) as `VisitsFilteredViewModel` emits states. Resuming starts a load.
 * Pull-to-refresh and block changes both invalidate the paged member store, and while the fragment
 * is started, the store's notification calls `visitsViewModel.load()` again. Scrolling near the
 * end asks for more pages, and the `loadRequested`, `loadingMore` and `noResult` flags keep loads
 * from being requested twice. A separate view model decides whether the contact-filter icon
 * appears and in which tint.
 */
package net.jalvivia.android.activities.lists.visits.filtered

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import net.jalvivia.android.activities.lists.visits.filtered.databinding.FragmentVisitsFilteredBinding
import net.jalvivia.android.activities.lists.visits.filtered.presentation.VisitsFilteredViewState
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

class VisitsFilteredFragment(
    private val appTracker: AppTracker,
    private val router: AppRouter,
    private val pagedMemberStore: PagedMemberStore,
    private val blockStore: BlockStore,
    private val unblockInteractor: UnblockInteractor,
    private val singleInteractionFactory: SingleInteractionFactory,
    private val countersStoreInvalidator: CountersStoreInvalidator,
    viewModelFactory: () -> ViewModelProvider.Factory
) : ViewBindingFragment<FragmentVisitsFilteredBinding>(FragmentVisitsFilteredBinding::inflate), MemberListener {

    /**
     * Lazy so that `Glide.with(this)` runs only once the fragment is in use; `requestInitialLoad`
     * also reads its item count.
     */
    private val adapter by lazy { MemberListAdapter(Glide.with(this), this) }

    /**
     * Stops repeated `onResume` calls from starting overlapping loads; each of the three state
     * handlers clears it again once a state has arrived.
     */
    private var loadRequested = false

    /**
     * Set when the scroll listener asks for more and cleared only in `showListResults`, so one
     * page request is made per result.
     */
    private var loadingMore = false
    /**
     * True when the last list reported `MemberListLoadState.NONE` for more content; while true,
     * scrolling asks for nothing more.
     */
    private var noResult = false

    /**
     * Kept as single lazy instances so that `removeObserver` in `onStop` gets the same object that
     * `addObserver` got in `onStart`.
     */
    private val pagedStoreInvalidator: () -> Unit by lazy { { pagedMemberStore.invalidate() } }
    private val presenterRefresher: () -> Unit by lazy { { visitsViewModel.load() } }

    private val contactFilterViewModel by viewModels<ContactFilterAccessViewModel>(factoryProducer = viewModelFactory)

    private val visitsViewModel by viewModels<VisitsFilteredViewModel>(factoryProducer = viewModelFactory)

    override fun onResume() {
        super.onResume()
        requestInitialLoad()
    }

    /**
     * The store observers are live only between start and stop, so store changes reload the list
     * only while the fragment is visible.
     */
    override fun onStart() {
        super.onStart()
        pagedMemberStore.addObserver(presenterRefresher)
        blockStore.addObserver(pagedStoreInvalidator)
    }

    override fun onStop() {
        blockStore.removeObserver(pagedStoreInvalidator)
        pagedMemberStore.removeObserver(presenterRefresher)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBinding().toolbar.setNavigationOnClickListener {
            // Acts only when an activity is attached and no child fragment is on the back stack.
            if (activity != null && childFragmentManager.backStackEntryCount == 0) {
                router.attachActivity(requireActivity())
            }
        }
        contactFilterViewModel.getAccessState().observe(viewLifecycleOwner) {
            when (it) {
                ContactFilterAccessViewState.Pink -> showContactFilterPinkIcon()
                ContactFilterAccessViewState.Black -> showContactFilterBlackIcon()
                ContactFilterAccessViewState.Hidden -> hideContactFilterIcon()
            }
        }
        // Called after the observer is attached, so the access state it produces reaches the icon
        // handlers.
        contactFilterViewModel.checkAccess()
        // This only invalidates the store; the reload comes through `presenterRefresher`, and the
        // spinner is cleared in `showListResults`.
        getBinding().membersLayout.setOnRefreshListener {
            pagedMemberStore.invalidate()
        }
        getBinding().membersLayout.setColorSchemeResources(R.color.primary)
        // Retry reloads and shows the loading child (0) until the next state arrives.
        getBinding().errorLayout.setOnErrorButtonClickListener {
            visitsViewModel.load()
            getBinding().flipper.displayedChild = 0
        }
        visitsViewModel.liveData.observe(viewLifecycleOwner) {
            when (it) {
                is VisitsFilteredViewState.List -> showListResults(it)
                is VisitsFilteredViewState.EmptyList -> showEmptyState(it)
                VisitsFilteredViewState.Error -> showErrorView()
            }
        }
        setupRecyclerView()
    }

    override fun onMemberClick() {
        // NO OP
    }

    override fun onReportClick(event: MemberEvent) {
        appTracker.trackEvent("Activity", "ListOfVisitsFiltered_Message_Tap", null)
        startActivity(router.conversationRoutes().conversation(event.memberId, "VIEW_FILTERED", "1061"))
    }

    override fun onHideClick(event: MemberEvent) {
        appTracker.trackEvent("Activity", "ListOfVisitsFiltered_Like_Tap", null)
        // Each tap creates a new FAVORITE controller and observer tied to the view lifecycle, and
        // a `Success` state reloads the list.
        val controller = singleInteractionFactory.create(InteractionType.FAVORITE, this@VisitsFilteredFragment)
        controller.state.observe(viewLifecycleOwner) {
            if (it is InteractionViewState.Success) {
                visitsViewModel.load()
            }
        }
        controller.interactor.interact(event.memberId, "VIEW_FILTERED")
    }

    override fun onUnblockClick(event: MemberEvent) {
        unblockInteractor.unblock(event.memberId)
    }

    override fun onLikeClick(event: MemberEvent) {
        // For example, a `BLOCKED` member is tracked as `ListOfVisitsFiltered_Scammer_Tap`, and
        // any status other than suspended or blocked falls back to the card tap.
        val trackerAction = when (event.status) {
            MemberStatus.SUSPENDED -> "ListOfVisitsFiltered_MemberClosedByUser_Tap"
            MemberStatus.BLOCKED -> "ListOfVisitsFiltered_Scammer_Tap"
            else -> "ListOfVisitsFiltered_Card_Tap"
        }
        appTracker.trackEvent("Activity", trackerAction, null)
        startActivity(router.profileRoutes().display(event.memberId, "VIEW_FILTERED"))
    }

    private fun showContactFilterBlackIcon() {
        getBinding().imageView.apply {
            visibility = View.VISIBLE
            imageTintList = ContextCompat.getColorStateList(requireContext(), R.color.contact_filter_black)
            setOnClickListener {
                appTracker.trackEvent("contact_filter", "contact_filter_icon_black_activity_tap", null)
                startActivity(router.photoRoutes().contactFilterIntent(false))
            }
            appTracker.trackEvent("contact_filter", "contact_filter_icon_black_activity_display", null)
        }
    }

    private fun showContactFilterPinkIcon() {
        getBinding().imageView.apply {
            visibility = View.VISIBLE
            imageTintList = ContextCompat.getColorStateList(requireContext(), R.color.contact_filter_pink)
            setOnClickListener {
                appTracker.trackEvent("contact_filter", "contact_filter_icon_pink_activity_tap", null)
                startActivity(router.photoRoutes().contactFilterIntent(false))
            }
        }
        // This fires on every Pink emission, so each re-delivery of the state records another
        // display event.
        appTracker.trackEvent("contact_filter", "contact_filter_icon_pink_activity_display", null)
    }

    private fun hideContactFilterIcon() {
        getBinding().imageView.visibility = View.GONE
    }

    private fun showEmptyState(emptyListState: VisitsFilteredViewState.EmptyList) {
        // Clearing the flag lets the next resume load again.
        loadRequested = false
        getBinding().flipper.displayedChild = 1
        getBinding().toolbar.title = emptyListState.title
        getBinding().titleView.text = emptyListState.description
        // The click listener is replaced each time the empty state is shown, so only one handler
        // is ever active.
        getBinding().headerBinding.actionButton.setOnClickListener {
            appTracker.trackEvent("Activity", "ListOfVisitsFiltered_Cta_Tap", null)
            startActivity(router.photoRoutes().contactFilterIntent(false))
        }
        appTracker.trackEvent("Activity", "ListOfVisitsFiltered_Empty_Display", null)
    }

    private fun showListResults(result: VisitsFilteredViewState.List) {
        loadRequested = false
        loadingMore = false
        getBinding().membersLayout.isRefreshing = false
        // For example, if `moreContentState` is `NONE`, `noResult` becomes true and the scroll
        // listener stops calling `onListEnded`.
        noResult = result.memberList.moreContentState == MemberListLoadState.NONE
        // Switches to the list child (3) only when another child is showing.
        when (getBinding().flipper.displayedChild) {
            3 -> {} // Already displayed
            else -> getBinding().flipper.displayedChild = 3
        }
        appTracker.trackEvent("Activity", "ListOfVisitsFiltered_Display", null)
        getBinding().toolbar.title = result.title
        getBinding().titleView.text = result.description
        adapter.submitList(result.memberList.members)
        // Runs on every list result, including pages added by scrolling.
        countersStoreInvalidator.invalidate(CounterType.VISITS_FILTERED)
    }

    private fun showErrorView() {
        loadRequested = false
        getBinding().flipper.displayedChild = 2
    }

    /**
     * Skipped while a load is already in flight. The loading child is shown only if the adapter is
     * empty, so a list already on screen stays visible while it reloads.
     */
    private fun requestInitialLoad() {
        if (!loadRequested) {
            loadRequested = true
            visitsViewModel.load()
            // Show loading only while nothing is displayed yet:
            if (adapter.itemCount == 0) {
                getBinding().flipper.displayedChild = 0
            }
        }
    }

    private fun setupRecyclerView() {
        getBinding().membersLayout.adapter = adapter
        getBinding().membersLayout.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Paging is only driven for linear layouts; any other layout manager ends the
                    // check.
                    val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                    val visibleItems = layoutManager.childCount
                    val totalItems = layoutManager.itemCount
                    val lastVisibleIndex = layoutManager.findLastVisibleItemPosition()
                    // Loads more once the items left are within twice the visible count. For
                    // example, with 10 visible, 40 total and the last visible at 20, 10*2+20=40 >=
                    // 40, so it triggers. `findLastVisibleItemPosition` returns -1 when nothing is
                    // shown, which the last test excludes.
                    if (!loadingMore && !noResult
                        && visibleItems * 2 + lastVisibleIndex >= totalItems
                        && lastVisibleIndex >= 0
                    ) {
                        loadingMore = true
                        visitsViewModel.onListEnded()
                    }
                }
            }
        )
    }

    companion object
}
