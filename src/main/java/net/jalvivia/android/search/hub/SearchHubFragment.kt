/*
 * Shows the saved-search hub list and handles every action raised by its adapter. In onStart it
 * invalidates both stores, subscribes the hub view model's load to the saved-searches observable
 * and requests a load; onStop unsubscribes. Success states are pushed to the adapter, which
 * scrolls back to the last tapped saved search and reports once per start whether the list holds
 * saved searches or only the create entry. Deletes go through the delete view model, and a
 * successful delete removes the id from both stores. A product-page result of RESULT_OK forces a
 * refresh load.
 */
package net.jalvivia.android.search.hub

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.savedsearches.delete.presentation.DeleteSavedSearchState
import net.jalvivia.android.savedsearches.delete.presentation.DeleteSavedSearchViewModel
import net.jalvivia.android.savedsearches.store.InvalidatableCache
import net.jalvivia.android.savedsearches.store.ObservableSavedSearches
import net.jalvivia.android.savedsearches.store.SavedSearchesDeleteStore
import net.jalvivia.android.savedsearches.store.SavedSearchesStore
import net.jalvivia.android.search.hub.databinding.HubItemListBinding as FragmentSearchHubBinding
import net.jalvivia.android.search.hub.presentation.CreateSavedSearchItem
import net.jalvivia.android.search.hub.presentation.HubItem
import net.jalvivia.android.search.hub.presentation.SavedSearchViewData
import net.jalvivia.android.search.hub.presentation.SearchHubViewModel
import net.jalvivia.android.search.hub.presentation.SearchHubViewState
import net.jalvivia.android.search.hub.view.SavedSearchAdapter
import net.jalvivia.android.search.hub.view.SavedSearchAdapter.CreateSavedSearchListener
import net.jalvivia.android.search.hub.view.SavedSearchAdapter.DeleteSavedSearchListener
import net.jalvivia.android.search.hub.view.SavedSearchAdapter.ErrorListener
import net.jalvivia.android.search.hub.view.SavedSearchAdapter.MoreListener
import net.jalvivia.android.search.hub.view.SavedSearchAdapter.PaymentListener
import net.jalvivia.android.search.hub.view.SavedSearchAdapter.SavedSearchListener
import net.jalvivia.android.search.hub.view.SavedSearchAdapter.SearchCriteriaListener
import net.jalvivia.android.tracker.AppTracker

/**
 * Dependencies arrive through the constructor, so a FragmentFactory must create this fragment;
 * viewModelFactory is only called when a view model is first accessed.
 */
internal class SearchHubFragment(
    private val appTracker: AppTracker,
    private val router: AppRouter,
    private val savedSearchesStoreObservable: ObservableSavedSearches,
    private val savedSearchesStoreInvalidator: InvalidatableCache,
    private val savedSearchesStoreBusEvent: SavedSearchesStore,
    private val membersStoreBusEvent: SavedSearchesDeleteStore,
    private val memberStoreInvalidator: InvalidatableCache,
    viewModelFactory: () -> ViewModelProvider.Factory
) : ViewBindingFragment<FragmentSearchHubBinding>(FragmentSearchHubBinding::inflate),
    SavedSearchListener,
    SearchCriteriaListener,
    CreateSavedSearchListener,
    DeleteSavedSearchListener,
    ErrorListener,
    MoreListener,
    PaymentListener,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Both view models are scoped to this fragment and take their factory from the same producer
     * lambda.
     */
    private val searchHubViewModel by viewModels<SearchHubViewModel> { viewModelFactory() }
    private val savedSearchDeleteViewModel by viewModels<DeleteSavedSearchViewModel> { viewModelFactory() }

    /**
     * Lazy and tied to the fragment instance rather than its view, so items survive view
     * recreation; this is why onStart can use itemCount > 0 to detect earlier data. The fragment
     * fills all seven listener roles itself.
     */
    private val adapter: SavedSearchAdapter by lazy {
        SavedSearchAdapter(
            this,
            this,
            this,
            this,
            this,
            this,
            this,
            appTracker
        )
    }

    /**
     * Kept in a field so that the very same function object is passed to addObserver in onStart
     * and to removeObserver in onStop.
     */
    private lateinit var observer: (Boolean) -> Unit
    /**
     * Id of the saved search the user last tapped. It is used once, on the next list update, to
     * scroll back to that row and is then cleared.
     */
    private var selectedItemId: Int? = null
    /**
     * Reset in every onStart, so the saved-search state event is tracked at most once per start.
     */
    private var savedSearchesLoaded = false
    /**
     * LiveData redelivers its last value to a new observer, for example after the view is
     * recreated. This flag makes only a delete started from this fragment show an error or remove
     * items, and only once.
     */
    private var pendingDelete = false

    override fun onLoadMore() {
        savedSearchesStoreBusEvent.loadMore()
        appTracker.trackEvent(TAG, SAVED_SEARCH_LOAD_MORE, DESIGN_CARD)
    }

    override fun onCreateSavedSearch() {
        openSearch(shouldAddInBundle = true)
    }

    /**
     * Example: with selectedItemId 9 and items [create item, saved 5, saved 9], the index is 2 and
     * the scroll is posted. Posting makes the scroll run later, so scrollToPosition re-checks the
     * fragment state.
     */
    private fun showSearchHubItems(items: List<HubItem>) {
        adapter.submitList(items)
        val position = indexOfSelectedItem(items)
        if (position >= 0) {
            getBinding().recyclerView.post { scrollToPosition(position) }
        }
        // Cleared whether or not a match was found, so later list updates do not jump again.
        selectedItemId = null

        // If the list holds neither a saved search nor the create entry, the flag stays false and
        // the next emission tries to track again.
        if (!savedSearchesLoaded && trackSavedSearchState(items)) {
            savedSearchesLoaded = true
        }
    }

    private fun showDeleteError() {
        Snackbar.make(getBinding().recyclerView, R.string.error_default, Snackbar.LENGTH_LONG).show()
    }

    /**
     * The id is removed from the delete store and from the saved-searches store, in that order.
     */
    private fun deleteSavedSearch(savedSearchId: Int) {
        membersStoreBusEvent.remove(savedSearchId)
        savedSearchesStoreBusEvent.remove(savedSearchId)
    }

    /**
     * Returns -1 when nothing was tapped or no SavedSearchViewData has that id; showSearchHubItems
     * treats -1 as "don't scroll".
     */
    private fun indexOfSelectedItem(items: List<HubItem>): Int =
        if (selectedItemId == null) {
            -1
        } else {
            items.indexOfFirst { it is SavedSearchViewData && it.savedSearchId == selectedItemId }
        }

    /**
     * The id is stored before leaving, so the list scrolls back to this row when the user returns.
     */
    override fun onSavedSearchClick(savedSearch: SavedSearchViewData) {
        selectedItemId = savedSearch.savedSearchId
        openSavedSearch(savedSearch)
    }

    private fun setupRecyclerView(view: RecyclerView) {
        // hub_spacing becomes the side offset and hub_margin the vertical offset in
        // SpacingItemDecoration.
        val horizontalSpacing = view.resources.getDimensionPixelOffset(R.dimen.hub_spacing)
        val verticalSpacing = view.resources.getDimensionPixelOffset(R.dimen.hub_margin)

        view.addItemDecoration(
            SpacingItemDecoration(
                horizontalSpacing,
                verticalSpacing
            )
        )
        view.adapter = adapter
    }

    private fun scrollToPosition(position: Int) {
        // The posted call may run after the fragment was detached or its state was saved, and
        // scrolling is skipped in both cases.
        if (isAdded && !parentFragmentManager.isStateSaved) {
            getBinding().recyclerView.layoutManager?.scrollToPosition(position)
        }
    }

    /**
     * The create-saved-search entry calls this with true and tracks NEW_SEARCH_TAP. The
     * search-criteria entry uses the default false and tracks NEW_SAVED_SEARCH_TAP. The flag is
     * also passed on to the welcome route.
     */
    private fun openSearch(shouldAddInBundle: Boolean = false) {
        startActivity(router.registrationRoutes().registrationWelcome(shouldAddInBundle))
        val action =  if (shouldAddInBundle) NEW_SEARCH_TAP else NEW_SAVED_SEARCH_TAP
        appTracker.trackEvent(TAG, action, DESIGN_CARD)
    }

    override fun onPayment() {
        val intent = router.productRoutes().productPage(
            name = PRODUCT_PLACEMENT_DEFAULT_VALUE,
            codeAction = PASS_HUSH_NUMBER_REMOTE
        )
        // Started for a result, so onActivityResult can refresh the list after the product page
        // returns.
        startActivityForResult(intent, REQUEST_CODE_PRODUCT)
    }

    private fun openSavedSearch(savedSearch: SavedSearchViewData) {
        startActivity(router.registrationRoutes().registrationWithParams(
            savedSearch.savedSearchId,
            savedSearch.name,
            savedSearch.optin,
            savedSearch.params,
            SAVED_SEARCH_REQUEST_CODE
        ))
        appTracker.trackEvent(TAG, SAVED_SEARCH_TAP, DESIGN_CARD)
    }

    /**
     * Returns true only if a state was tracked. When both kinds of item are present, the
     * SavedSearchViewData branch is checked first, so "Ok" is reported.
     */
    private fun trackSavedSearchState(items:List<HubItem>):Boolean{
        return when {
            items.any { it is SavedSearchViewData } -> {
                appTracker.trackEvent(TAG, SAVED_SEARCH_STATE, SAVED_SEARCH_STATE_OK)
                true
            }
            items.any { it is CreateSavedSearchItem } -> {
                appTracker.trackEvent(TAG, SAVED_SEARCH_STATE, SAVED_SEARCH_STATE_EMPTY)
                true
            }
            else -> false
        }
    }

    override fun onError() {
        // A retry from the error item asks for a normal load, not a refresh.
        searchHubViewModel.load(isRefresh = false)
    }

    override fun onDeleteSavedSearch(savedSearch: SavedSearchViewData) {
        // The flag is set before the delete starts, so the delete observer acts on the state this
        // delete produces.
        pendingDelete = true
        savedSearchDeleteViewModel.delete(savedSearch.savedSearchId)
    }

    override fun onRefresh() {
        // The delete store is cleared completely and the saved-searches store is cleared.
        membersStoreBusEvent.clearAll()
        savedSearchesStoreBusEvent.clear()
    }

    override fun onSearchCriteriaOpen() {
        openSearch()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a result from the product page with RESULT_OK triggers a refresh; every other
        // request code or result is ignored.
        when (requestCode) {
            REQUEST_CODE_PRODUCT -> {
                if (resultCode == Activity.RESULT_OK) {
                    searchHubViewModel.load(isRefresh = true)
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Assigned at attach time, so the observer exists before onStart adds it.
        observer = searchHubViewModel::load
    }

    override fun onStart() {
        super.onStart()
        // Both caches are invalidated before the observer is added and the load is requested. The
        // load counts as a refresh only when the adapter already holds items from an earlier
        // start.
        savedSearchesLoaded = false
        memberStoreInvalidator.invalidate()
        savedSearchesStoreInvalidator.invalidate()
        savedSearchesStoreObservable.addObserver(observer)
        searchHubViewModel.load(isRefresh = adapter.itemCount > 0)
    }

    override fun onStop() {
        super.onStop()
        // Paired with addObserver in onStart, so store changes while the fragment is stopped do
        // not trigger loads.
        savedSearchesStoreObservable.removeObserver(observer)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only Success states update the list; any other state is ignored here.
        searchHubViewModel.liveData.observe(viewLifecycleOwner) { viewState ->
            when (viewState) {
                is SearchHubViewState.Success -> showSearchHubItems(viewState.savedSearches)
            }
        }

        savedSearchDeleteViewModel.liveData.observe(viewLifecycleOwner) { deleteState ->
            if (pendingDelete) {
                // The flag is cleared before the state is handled, so a later redelivery of the
                // same state does nothing.
                pendingDelete = false
                when (deleteState) {
                    is DeleteSavedSearchState.Deleted -> deleteSavedSearch(deleteState.id)
                    is DeleteSavedSearchState.Error -> showDeleteError()
                }
            }
        }

        // The RecyclerView gets its decoration and the lazily built adapter, which may already
        // hold items.
        setupRecyclerView(getBinding().recyclerView)
    }

    /**
     * Labels sent with tracking events, values for the product route, and the two request codes.
     */
    companion object {
        private const val TAG = "Search_SearchHub"
        private const val SAVED_SEARCH_LOAD_MORE = "SeeMore_Tap"
        private const val DESIGN_CARD = "Card"
        private const val NEW_SEARCH_TAP = "NewSearch_Tap"
        private const val NEW_SAVED_SEARCH_TAP = "NewSavedSearch_Tap"
        private const val SAVED_SEARCH_TAP = "SavedSearch_Tap"
        private const val SAVED_SEARCH_STATE = "SavedSearch_State"
        private const val SAVED_SEARCH_STATE_OK = "Ok"
        private const val SAVED_SEARCH_STATE_EMPTY = "Empty"
        private const val PRODUCT_PLACEMENT_DEFAULT_VALUE = "PASS"
        private const val PASS_HUSH_NUMBER_REMOTE = "1132"
        private const val REQUEST_CODE_PRODUCT = 23
        private const val SAVED_SEARCH_REQUEST_CODE = 22
    }

}
