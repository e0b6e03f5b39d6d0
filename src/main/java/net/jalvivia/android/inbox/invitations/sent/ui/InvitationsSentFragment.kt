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
import net.jalvivia.android.inbox.invitations.sent.databinding.FragmentInvitationsSentBinding
import net.jalvivia.android.inbox.threads.InboxThreadsViewModel
import net.jalvivia.android.inbox.threads.presentation.InboxThreadViewModel
import net.jalvivia.android.inbox.threads.presentation.ThreadsViewState
import net.jalvivia.android.inbox.threads.store.StoreInvalidator
import net.jalvivia.android.inbox.threads.store.ThreadListStoreObservable
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.tracker.AppTracker

class InvitationsSentFragment(
    private val router: AppRouter,
    private val appTracker: AppTracker,
    private val storeObservable: ThreadListStoreObservable,
    private val storeInvalidator: StoreInvalidator,
    private val executorFactory: ExecutorFactory,
    viewModelFactory: () -> ViewModelProvider.Factory
) : ViewBindingFragment<FragmentInvitationsSentBinding>(FragmentInvitationsSentBinding::inflate),
    SwipeRefreshLayout.OnRefreshListener {

    private val viewModel: InboxThreadsViewModel by viewModels(
        ownerProducer = { this },
        factoryProducer = viewModelFactory
    )

    /**
     * Runs on the background context within the view lifecycle scope. It is only registered
     * between onStop and the next onStart.
     */
    private val observer: () -> Unit = {
        viewLifecycleOwner.lifecycleScope.launch(executorFactory.backgroundContext()) {
            viewModel.getInboxThreadList()
        }
    }

    private lateinit var adapter: InvitationsSentAdapter

    fun showEmptyState() {
        // Flipper children: 0 threads, 1 loading, 2 empty, 3 error, 4 no connection.
        binding.flipper.displayedChild = 2
    }

    fun showThreads(list: List<InboxThreadViewModel>) {
        binding.flipper.displayedChild = 0
        adapter.items = list
        adapter.notifyDataSetChanged()
        binding.listBinding.swipeRefresh.isRefreshing = false
        // A list has arrived, so the scroll listener may ask for another page.
        loadingMore = false
    }

    fun showError() {
        binding.flipper.displayedChild = 3
    }

    fun showNoConnection() {
        binding.flipper.displayedChild = 4
    }

    fun showLoading() {
        binding.flipper.displayedChild = 1
    }

    fun refreshInvitations() {
        viewModel.getInboxThreadList()
        // The item count is read right after the request, before any new result reaches the
        // adapter. A later ThreadList state switches back to child 0.
        if (adapter.itemCount == 0)
            showEmptyState()
    }

    fun reloadInvitations() {
        viewModel.onPullToRefresh()
        // Reloading starts from the first page, so paging is re-armed.
        loadingMore = false
    }

    override fun onRefresh() {
        reloadInvitations()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // After a successful pass purchase the list is reloaded, since the purchase may change
        // what is shown.
        if (requestCode == REQUEST_CODE_BUY_PASS && resultCode == Activity.RESULT_OK) {
            reloadInvitations()
        }
    }

    override fun onStart() {
        super.onStart()
        // While visible, the fragment fetches directly instead of reacting to store changes.
        storeObservable.removeObserver(observer)
        refreshInvitations()
    }

    override fun onStop() {
        // The observer is added before invalidating, so any notification the invalidation causes
        // reaches it while the fragment is stopped.
        storeObservable.addObserver(observer)
        storeInvalidator.invalidate()
        super.onStop()
    }

    private lateinit var layoutManager: LinearLayoutManager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.setNavigationOnClickListener { onNavigationClick(it) }

        viewModel.getThreads().h(viewLifecycleOwner) {
            onViewStateChanged(it)
        }

        // The third router argument is ignored here.
        adapter = InvitationsSentAdapter(
            {aboId, premium, _ -> startActivity(router.conversationRoutes().conversation(aboId, "INBOX_INVITATIONS_SENT", "1063", premium)) },
            appTracker
        )
        // Kept in a field because the scroll listener reads visible positions from it.
        layoutManager = LinearLayoutManager(context)

        binding.listBinding.recyclerView.layoutManager = layoutManager
        binding.listBinding.recyclerView.adapter = adapter
        adapter.notifyDataSetChanged()

        binding.listBinding.swipeRefresh.setOnRefreshListener(this)
        appTracker.trackSectionDisplay("Inbox", "Sent_Requests_Section_Display", "Display_Section")

        loadingMore = false
        binding.listBinding.recyclerView.addOnScrollListener(onScrollingListener)

        binding.scrollBinding.retryButton.setOnClickListener(::onRetryClick)
        binding.actionsBinding.helpButton.setOnClickListener(::onHelpClick)
        binding.infoBinding.buyPassButton.setOnClickListener(::onBuyPassClick)
    }

    private fun onNavigationClick(view: View) {
        router.attachActivity(getLifecycleActivity())
    }

    private fun onViewStateChanged(state: ThreadsViewState) {
        when (state) {
            is ThreadsViewState.ThreadList -> {
                showThreads(state.viewModelList)
            }
            is ThreadsViewState.Loading -> showNoConnection()
            is ThreadsViewState.Empty -> showError()
            is ThreadsViewState.Error -> {
                showLoading()
            }
        }
    }

    private var firstVisibleItem = 0
    private var lastVisibleItem = 0
    /**
     * Set once a page is requested, so repeated scroll events do not request the same page again.
     */
    private var loadingMore = false
    private val onScrollingListener = object: RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            firstVisibleItem = layoutManager.i0()
            lastVisibleItem = layoutManager.i2()
            // Ask for the next page when the end of the list is within 10 items
            if (!loadingMore && firstVisibleItem <= lastVisibleItem + 10) {
                viewModel.onListEnded()
                loadingMore = true
            }
        }
    }

    private fun onRetryClick(view: View) {
        refreshInvitations()
    }

    private fun onHelpClick(view: View) {
        view.context.startActivity(router.homeRoutes().helpIntent())
    }

    private fun onBuyPassClick(view: View) {
        startActivityForResult(router.productRoutes().buyIntent("PASS", "1099"), REQUEST_CODE_BUY_PASS)
    }

    companion object {
        /**
         * Only matched in onActivityResult; it must differ from any other request code this
         * fragment uses.
         */
        private const val REQUEST_CODE_BUY_PASS = 895
    }

}
