/*
 * Screen listing sent invitations. The fragment observes the InboxThreadsViewModel's liveData and
 * switches a flipper between the list, loading, empty and error children. The list is a
 * RecyclerView backed by InvitationsSentAdapter, and tapping a row opens its conversation. While
 * the screen is started, it fetches directly in onStart. On stop it registers a store observer
 * that reloads in the background and invalidates the store, then removes that observer on the next
 * start or when the view is destroyed. Pull-to-refresh, a successful pass purchase and scrolling
 * near the end drive reloads and paging, and loadingMore keeps page requests to one at a time.
 */
package net.jalvivia.android.inbox.invitations.sent.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.launch
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.inbox.invitations.sent.databinding.SentBinding
import net.jalvivia.android.inbox.threads.InboxThreadsViewModel
import net.jalvivia.android.inbox.threads.presentation.InboxThreadViewModel
import net.jalvivia.android.inbox.threads.presentation.ThreadsViewState
import net.jalvivia.android.inbox.threads.store.Invalidatable
import net.jalvivia.android.inbox.threads.store.ObserverRegistry
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.tracker.AppTracker

class InvitationsSentFragment(
    private val router: AppRouter,
    private val appTracker: AppTracker,
    private val storeObservable: ObserverRegistry,
    private val storeInvalidator: Invalidatable,
    private val executorFactory: ExecutorFactory,
    viewModelFactory: () -> ViewModelProvider.Factory
) : ViewBindingFragment<SentBinding>(SentBinding::inflate),
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * The fragment itself is the owner, so the view model is scoped to this fragment and not
     * shared with the activity.
     */
    private val viewModel: InboxThreadsViewModel by viewModels(
        ownerProducer = { this },
        factoryProducer = viewModelFactory
    )

    /**
     * Runs on the background context within the view lifecycle scope. It is only registered
     * between onStop and the next onStart or onDestroyView.
     */
    private val observer: () -> Unit = {
        viewLifecycleOwner.lifecycleScope.launch(executorFactory.ioContext) {
            // Launched in the view lifecycle scope, so a pending fetch is cancelled when the view
            // is destroyed.
            viewModel.getInboxThreadList()
        }
    }

    private lateinit var adapter: InvitationsSentAdapter

    fun showEmptyState() {
        // Flipper children used here: 0 list, 1 loading, 2 empty, 3 error, 4 no connection. These
        // indices must match the child order in the SentBinding layout.
        getBinding().statusFlipper.displayedChild = 2
    }

    fun showThreads(list: List<InboxThreadViewModel>) {
        getBinding().statusFlipper.displayedChild = 0
        adapter.items = list
        // A full notify is needed because the items setter does not notify.
        adapter.notifyDataSetChanged()
        getBinding().statusView.swipeLayout.isRefreshing = false
        // Clearing the flag lets the scroll listener ask for the next page once this one is shown.
        loadingMore = false
    }

    fun showError() {
        getBinding().statusFlipper.displayedChild = 3
    }

    fun showNoConnection() {
        getBinding().statusFlipper.displayedChild = 4
    }

    fun showLoading() {
        getBinding().statusFlipper.displayedChild = 1
    }

    fun refreshInvitations() {
        viewModel.getInboxThreadList()
        // Checks the adapter's current count after the request, so an empty adapter shows the
        // empty state until a ThreadList state replaces it.
        if (adapter.itemCount == 0)
            showEmptyState()
    }

    fun reloadInvitations() {
        viewModel.onPullToRefresh()
        // A full reload restarts paging, so a pending page guard is cleared.
        loadingMore = false
    }

    override fun onRefresh() {
        reloadInvitations()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful return from the product page opened by onBuyPassClick triggers a
        // reload.
        if (requestCode == REQUEST_CODE_BUY_PASS && resultCode == Activity.RESULT_OK) {
            reloadInvitations()
        }
    }

    override fun onStart() {
        super.onStart()
        // While started, store changes no longer reach this fragment, and the list is fetched
        // directly instead.
        storeObservable.removeObserver(observer)
        refreshInvitations()
    }

    override fun onStop() {
        // The observer is added before invalidate, so it is in place for whatever the store
        // reports afterwards.
        storeObservable.addObserver(observer)
        storeInvalidator.invalidate()
        super.onStop()
    }

    override fun onDestroyView() {
        // The observer launches in the view lifecycle scope, so it must not outlive the view.
        storeObservable.removeObserver(observer)
        super.onDestroyView()
    }

    private lateinit var layoutManager: LinearLayoutManager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        getBinding().toolbar.setNavigationOnClickListener { onNavigationClick(it) }

        // Observing with viewLifecycleOwner stops updates when the view is destroyed, even if the
        // fragment remains.
        viewModel.liveData.observe(viewLifecycleOwner) {
            onViewStateChanged(it)
        }

        adapter = InvitationsSentAdapter(
            {aboId, premium, _ -> startActivity(router.conversationRoutes().conversation(aboId, "INBOX_INVITATIONS_SENT", "1063", premium)) },
            appTracker
        )
        // Kept in a field because the scroll listener reads item counts and positions from it.
        layoutManager = LinearLayoutManager(context)

        getBinding().statusView.invitationsListView.layoutManager = layoutManager
        getBinding().statusView.invitationsListView.adapter = adapter
        adapter.notifyDataSetChanged()

        getBinding().statusView.swipeLayout.setOnRefreshListener(this)
        appTracker.trackEvent("Inbox", "Sent_Requests_Section_Display", "Display_Section")

        loadingMore = false
        getBinding().statusView.invitationsListView.addOnScrollListener(onScrollingListener)

        getBinding().ownStatusView.actionListView.setOnClickListener(::onRetryClick)
        getBinding().actionView.actionButton.setOnClickListener(::onHelpClick)
        getBinding().showAllFromInboxView.actionView.setOnClickListener(::onBuyPassClick)
    }

    private fun onNavigationClick(view: View) {
        router.attachActivity(requireActivity())
    }

    private fun onViewStateChanged(state: ThreadsViewState) {
        when (state) {
            is ThreadsViewState.ThreadList -> {
                showThreads(state.viewModelList)
            }
            is ThreadsViewState.Loading -> showLoading()
            is ThreadsViewState.Empty -> showEmptyState()
            is ThreadsViewState.Error -> {
                showError()
            }
        }
    }

    private var firstVisibleItem = 0
    private var lastVisibleItem = 0
    private var loadingMore = false
    private val onScrollingListener = object: RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Despite its name, this holds the total item count.
            firstVisibleItem = layoutManager.itemCount
            lastVisibleItem = layoutManager.findLastVisibleItemPosition()
            // Ask for the next page when the end of the list is within 10 items
            if (!loadingMore && firstVisibleItem <= lastVisibleItem + 10) {
                viewModel.onListEnded()
                // Stays true until showThreads or reloadInvitations clears it, so further
                // scrolling does not request the same page again.
                loadingMore = true
            }
        }
    }

    private fun onRetryClick(view: View) {
        refreshInvitations()
    }

    private fun onHelpClick(view: View) {
        view.context.startActivity(router.mainRoutes().mainHelp())
    }

    private fun onBuyPassClick(view: View) {
        // The request code is matched in onActivityResult to reload after a purchase.
        startActivityForResult(router.productRoutes().productPage("PASS", "1099"), REQUEST_CODE_BUY_PASS)
    }

    companion object {
        private const val REQUEST_CODE_BUY_PASS = 895
    }

}
