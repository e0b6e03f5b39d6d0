/*
 * Shows a member search's results in a paged, refreshable list, with a toolbar, a footer offering
 * payment, and a dialog for saving the search. The search comes from the fragment arguments or the
 * saved state. Each load passes its params to SearchResultViewModel, whose state LiveData picks
 * which child of the view flipper is shown. Page and interaction observers, active only between
 * onStart and onStop, reload the list. Swipe-to-refresh, a successful payment and removing
 * non-free criteria call pageInvalidator.invalidate. A fragment result from
 * SaveSearchDialogFragment turns the current search into a SavedSearch and refreshes the toolbar.
 */
package net.jalvivia.android.search.list

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.defaults.splitCommaList
import net.jalvivia.android.design.extensions.getThemeColor
import net.jalvivia.android.members.categories.CategoryInvalidator
import net.jalvivia.android.members.categories.ObservableMembers
import net.jalvivia.android.members.interactions.InteractionType
import net.jalvivia.android.members.interactions.ObservableInteractions
import net.jalvivia.android.members.interactions.SingleInteractionFactory
import net.jalvivia.android.members.list.common.ui.MemberEvent
import net.jalvivia.android.members.list.common.ui.MemberListener
import net.jalvivia.android.members.list.ui.EndlessScrollListener
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.search.list.databinding.ListScreenBinding as FragmentSearchResultBinding
import net.jalvivia.android.search.list.presentation.SearchResultState
import net.jalvivia.android.search.list.presentation.SearchResultState.ErrorState
import net.jalvivia.android.search.list.presentation.SearchResultState.LoadingState
import net.jalvivia.android.search.list.presentation.SearchResultState.MembersState
import net.jalvivia.android.search.list.presentation.SearchResultState.TitleState
import net.jalvivia.android.search.list.presentation.SearchResultViewModel
import net.jalvivia.android.search.list.toolbar.SearchToolbarViewModel
import net.jalvivia.android.search.list.toolbar.ToolbarViewData
import net.jalvivia.android.search.list.view.SearchResultsAdapter
import net.jalvivia.android.search.list.view.SearchWithPaymentAdapter
import net.jalvivia.android.search.list.view.SpacingItemDecoration
import net.jalvivia.android.search.save.SaveSearchDialogFragment
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.remoteconfig.RemoteConfig

/**
 * Both view models are built by the same viewModelFactory producer passed to the viewModels
 * delegates.
 */
class SearchResultFragment(
    val router: AppRouter,

    val singleInteractionFactory: SingleInteractionFactory,

    val pageObservable: ObservableMembers,

    val pageInvalidator: CategoryInvalidator,

    val interactionStoreObservable: ObservableInteractions,

    val appTracker: AppTracker,

    val remoteConfig: RemoteConfig,

    viewModelFactory: () -> ViewModelProvider.Factory
) :
    ViewBindingFragment<FragmentSearchResultBinding>(FragmentSearchResultBinding::inflate),
    MemberListener {

    companion object {

        /**
         * The "search" key written here is the one initialSearch reads back.
         */
        fun newArguments(
            search: SavedSearchBase,
            shouldCreateSavedSearch: Boolean = false
        ): Bundle =
            bundleOf(
                "search" to search,
                "shouldCreateSavedSearch" to shouldCreateSavedSearch
            )
    }

    private val initialSearch: SavedSearchBase by lazy {
        // Throws if the fragment has no arguments or if the "search" entry is missing.
        requireNotNull(requireArguments().getParcelable<SavedSearchBase>("search"))
    }

    private val searchType: String by lazy {
        // The when has no else branch, so it compiles only while RegularSearch and SavedSearch
        // cover every SavedSearchBase. It reads initialSearch, not the current search, so a search
        // renamed or trimmed later keeps its first tag.
        when (initialSearch) {
            is RegularSearch -> "RS"
            is SavedSearch -> "SS"
        }
    }

    private val resultsAdapter: SearchWithPaymentAdapter by lazy {
        // The adapter's payment callback starts the same product page as the footer button, but
        // with origin "1132" instead of "1131".
        SearchWithPaymentAdapter(this) { requestSubscription("1132") }
    }

    private val placeholderAdapter: SearchResultsAdapter by lazy {
        SearchResultsAdapter(this)
    }

    /**
     * Holds the current search, which the dialog result and removeNonFreeCriteria replace. It is
     * lateinit, so reading it before onViewCreated assigns it throws.
     */
    private lateinit var search: SavedSearchBase

    private val resultsViewModel: SearchResultViewModel by viewModels(factoryProducer = viewModelFactory)

    private val pageObserver: () -> Unit = {
        loadSearch()
    }

    private val interactionObserver: () -> Unit = {
        // Reload the list to get the new state
        loadSearch()
    }

    /**
     * Calls refresh on scroll only while loading is enabled; showMembers enables it from each
     * state's hasMore.
     */
    private val retryAdapter = EndlessScrollListener {
        resultsViewModel.refresh()
    }

    private val toolbarViewModel: SearchToolbarViewModel by viewModels(factoryProducer = viewModelFactory)

    /**
     * When true, the next MembersState schedules a scroll to the saved search's id, and the flag
     * is then cleared.
     */
    var pendingScroll: Boolean = false

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the current search, not the arguments, so edits survive recreation.
        outState.putParcelable("search", search)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lifecycle owner limits delivery to when this fragment is started. Key "21" matches
        // the EXTRA_REQUEST_KEY put on the dialog in showSaveSearch. A null result is ignored.
        parentFragmentManager.setFragmentResultListener("21", this) { requestKey, bundle ->
            val newSearch = bundle.getParcelable<SaveSearchDialogFragment.SavedSearch>("search")
            newSearch?.let {
                // Keeps the current params and takes name, id and notify flag from the dialog, so
                // a RegularSearch becomes a SavedSearch after saving.
                search = SavedSearch(search.params, it.name, it.id, it.notifyEnabled)
                toolbarViewModel.updateToolbar(search)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The saved bundle wins over the arguments, so a renamed or trimmed search is restored
        // instead of the first one.
        search = (savedInstanceState?.getParcelable("search")
            ?: initialSearch)
        pendingScroll = search is SavedSearch

        getBinding().toolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.saveSearchItem) {
                showSaveSearch(search)
            }
            // Returns true for every item, so each menu click counts as handled, not only the save
            // item.
            true
        }

        getBinding().headerBinding.emptyView.setCtaClickListener {
            router.attachActivity(requireActivity())
        }

        getBinding().toolbar.setNavigationOnClickListener {
            // The back tap is tracked only while the error state is shown; navigation happens
            // either way.
            if (resultsViewModel.state.value is SearchResultState.ErrorState) {
                appTracker.trackEvent("search_blurred_list", "breaker_tap", "Back")
            }
            router.attachActivity(requireActivity())
        }

        getBinding().errorLayout.setOnErrorButtonClickListener {
            // Reloads with the current params and switches to child 0 before any new state
            // arrives.
            loadSearch()
            showState(0)
        }

        // This footer list shows the items from an ErrorState and is disabled.
        getBinding().footerBinding.membersLayout.adapter = placeholderAdapter
        getBinding().footerBinding.membersLayout.isEnabled = false

        getBinding().footerBinding.firstButton.setOnClickListener {
            appTracker.trackEvent("search_blurred_list", "breaker_tap", "Subscribe")
            requestSubscription("1131")
        }

        getBinding().footerBinding.secondButton.setOnClickListener {
            removeNonFreeCriteria()
        }

        getBinding().membersLayout.adapter = resultsAdapter
        getBinding().membersLayout.setOnRefreshListener {
            // Re-arms the scroll so a saved search is scrolled to again after the refresh.
            pendingScroll = search is SavedSearch
            pageInvalidator.invalidate()
        }
        getBinding().membersLayout.addItemDecoration(SpacingItemDecoration())
        getBinding().membersLayout.addOnScrollListener(retryAdapter)
        getBinding().membersLayout.setColorSchemeColors(
            requireContext().getThemeColor(R.attr.listLayoutMain)
        )

        toolbarViewModel.toolbarData.observe(viewLifecycleOwner) { viewData ->
            updateToolbar(viewData)
        }

        resultsViewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ErrorState -> showError(state)
                is LoadingState -> showLoading()
                is MembersState -> showMembers(state)
                is TitleState -> showTitle(state.title)
            }
        }
        // The first load runs after the observers are attached, so its states reach the handlers
        // above.
        loadSearch()
        toolbarViewModel.updateToolbar(search)
    }

    private fun removeNonFreeCriteria() {
        // Keeps only the keys listed in the remote-config value "free_criteria", split by
        // splitCommaList. If the value is missing, the list is empty and every param is dropped.
        // The value is fetched again for each key.
        val params = search.params.filterKeys { key ->
            key in (remoteConfig.forNamespace("defaults").getString("free_criteria")?.splitCommaList() ?: emptyList())
        }
        // Always yields a RegularSearch with shouldCreateSavedSearch false, so a saved search
        // loses its name and id here.
        search = RegularSearch(LinkedHashMap(params), false)
        appTracker.trackEvent("search_blurred_list", "breaker_tap", "Remove")
        showState(0)
        toolbarViewModel.updateToolbar(search)
        pageInvalidator.invalidate()
    }

    private fun showState(state: Int) {
        // Assigns only on change, so repeated states don't reset the flipper.
        if (getBinding().viewFlipper.displayedChild != state) {
            getBinding().viewFlipper.displayedChild = state
        }
    }

    private fun showTitle(searchName: String) {
        getBinding().headerBinding.emptyView.title = searchName
        showState(1)
    }

    private fun showLoading() {
        showState(2)
    }

    private fun loadSearch() {
        resultsViewModel.load(search.params)
    }

    private fun showMembers(membersState: MembersState) {
        retryAdapter.setLoadEnabled(membersState.hasMore)
        getBinding().membersLayout.isRefreshing = false
        if (pendingScroll) {
            // Waits 100 ms after scheduling and reads search when the delay ends; if it is no
            // longer a SavedSearch, nothing scrolls.
            getBinding().membersLayout.postDelayed({
                (search as? SavedSearch)?.let { search ->
                    resultsViewModel.scrollTo(search.id)
                }
            }, 100)
        }
        // Cleared even when no scroll was scheduled, so at most one scroll is requested per
        // re-arm.
        pendingScroll = false
        resultsAdapter.submitList(membersState.members)
        showState(3)
    }

    private fun showError(state: ErrorState) {
        placeholderAdapter.submitList(state.items)
        showState(4)
    }

    private fun requestSubscription(origin: String) {
        val paymentIntent = router.productRoutes().productPage("PASS", origin)
        // Request code 22 is matched in onActivityResult.
        startActivityForResult(paymentIntent, 22)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful payment resets the flipper and invalidates pages; a cancel changes
        // nothing.
        if (requestCode == 22 && resultCode == Activity.RESULT_OK) {
            showState(0)
            pageInvalidator.invalidate()
        }
    }

    override fun onStart() {
        super.onStart()

        // Observers are added here and removed in onStop, so loads they trigger happen only while
        // the fragment is started.
        pageObservable.addObserver(pageObserver)
        interactionStoreObservable.addObserver(interactionObserver)
    }

    override fun onStop() {
        // Removes observers before super.onStop, in the reverse order of adding.
        interactionStoreObservable.removeObserver(interactionObserver)
        pageObservable.removeObserver(pageObserver)

        super.onStop()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs only on first creation, so the dialog is not reopened after recreation. search is
        // already set, because onViewCreated runs before onActivityCreated.
        if (savedInstanceState == null) {
            maybeShowSaveSearch()
        }
    }

    private fun maybeShowSaveSearch() {
        // Copies the mutable property into a local so the smart cast to RegularSearch holds.
        val search = search
        if (search is RegularSearch && search.shouldCreateSavedSearch) {
            showSaveSearch(search)
        }
    }

    private fun updateToolbar(viewData: ToolbarViewData) {
        with(getBinding().toolbar) {
            title = viewData.title
            // The save item's icon comes from the view data, and the item is always made visible.
            with(menu.findItem(R.id.saveSearchItem)) {
                setIcon(viewData.iconId)
                isVisible = true
            }
        }
    }

    private fun showSaveSearch(initialSearch: SavedSearchBase) {
        // Skips the dialog when the fragment is not attached, since parentFragmentManager would
        // not be usable.
        if (isAdded) {
            val saveSearchFragment = when (initialSearch) {
                is RegularSearch -> SaveSearchDialogFragment.newInstance(initialSearch.params)
                is SavedSearch -> SaveSearchDialogFragment.newInstance(
                    initialSearch.params,
                    SaveSearchDialogFragment.SavedSearch(
                        initialSearch.name,
                        initialSearch.id,
                        initialSearch.optin
                    )
                )
            }
            // Adds the request key to the dialog's arguments so its result reaches the listener in
            // onCreate; the safe call skips this if the dialog has no arguments bundle.
            saveSearchFragment.arguments?.putString("EXTRA_REQUEST_KEY", "21")

            saveSearchFragment.show(parentFragmentManager, "SaveSearchFragment")
        }
    }

    /**
     * Runs a FAVORITE interaction for the member, tagged with searchType.
     */
    override fun onHideClick(event: MemberEvent) {
        singleInteractionFactory
            .create(InteractionType.FAVORITE, this)
            .createInteractor()
            .interact(event.memberId, searchType)
    }

    override fun onLikeClick(event: MemberEvent) {
        // Opens the member's profile with searchType, the fixed value 1061 and false.
        startActivity(router.profileRoutes().display(event.memberId, searchType, 1061, false))
    }

    override fun onMemberClick() {}

    override fun onReportClick(event: MemberEvent) {
        // Opens a conversation with the member, tagged with searchType.
        val intent = router.conversationRoutes().conversation(event.memberId, searchType)
        startActivity(intent)
    }

    override fun onUnblockClick(event: MemberEvent) {}
}
