/*
 * Runs the inbox screen: an invitations section at the top, a paged list of conversation threads
 * below it, and a contact-filter item in the toolbar, each fed by its own view model.
 * onViewCreated sets up LiveData observers that switch view flippers between content, empty and
 * error children. onStart subscribes to the counters store, the threads store and the event bus,
 * then starts loading; onStop undoes each subscription. The loadingMore flag is shared by the
 * scroll listener and every list-state handler, so only one next-page request is made until a new
 * state arrives. The child fragment factory is set in onCreate, and the invitation router is built
 * in onAttach, before either is used.
 */
package net.jalvivia.android.inbox

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import java.time.Clock
import java.time.Instant
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.app.sharedpreferences.SharedPreferencesFactory
import net.jalvivia.android.cache.CacheProvider
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.counters.store.CounterType
import net.jalvivia.android.counters.store.CountersStore
import net.jalvivia.android.design.coachmark.CoachMark
import net.jalvivia.android.event.bus.EventBusRegistry
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.contact.filter.access.ContactFilterAccessState
import net.jalvivia.android.inbox.contact.filter.access.ContactFilterViewModel
import net.jalvivia.android.inbox.contact.filter.access.core.ContactFilterViewData
import net.jalvivia.android.inbox.contact.filter.access.core.ContactFilterViewState
import net.jalvivia.android.inbox.databinding.InboxFragmentBinding
import net.jalvivia.android.inbox.invitations.breaker.InboxInvitationsBreakerViewModel
import net.jalvivia.android.inbox.invitations.breaker.presentation.InboxInvitationsBreakerViewData
import net.jalvivia.android.inbox.invitations.breaker.presentation.InboxInvitationsBreakerState
import net.jalvivia.android.inbox.invitations.breaker.state.SharedPreferencesInboxInvitationState
import net.jalvivia.android.inbox.invitations.breaker.view.InboxInvitationsOnboardingRouter
import net.jalvivia.android.inbox.threads.InboxThreadsViewModel
import net.jalvivia.android.inbox.threads.presentation.InboxThreadViewModel
import net.jalvivia.android.inbox.threads.presentation.ThreadsViewState
import net.jalvivia.android.inbox.threads.store.ThreadStoreContract
import net.jalvivia.android.inbox.threads.ui.ThreadsAdapter
import net.jalvivia.android.popup.PopupModel
import net.jalvivia.android.popup.PopupRuleScheduler
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.android.websocket.api.NewMessage
import net.jalvivia.remoteconfig.RemoteConfig
import timber.log.Timber

/**
 * Every dependency comes in through the constructor; viewModelFactory is kept as a lambda so each
 * viewModels delegate can call it when it is first accessed.
 */
class InboxFragment(
    private val executorFactory: ExecutorFactory,
    private val serviceFactory: ServiceFactory,
    private val eventBusObserver: EventBusRegistry,
    private val cacheProvider: CacheProvider,
    viewModelFactory: () -> ViewModelProvider.Factory,
    private val remoteConfig: RemoteConfig,
    private val router: AppRouter,
    private val threadsStore: ThreadStoreContract,
    private val countersStore: CountersStore,
    private val appTracker: AppTracker,
    private val clock: Clock,
    private val sharedPreferencesFactory: SharedPreferencesFactory,
    popupFactory: PopupModel,
    private val coachmarkContactFilterAccessState: ContactFilterAccessState
) : ViewBindingFragment<InboxFragmentBinding>(InboxFragmentBinding::inflate) {

    /**
     * Each view model is scoped to this fragment and created on first access, so it survives
     * configuration changes together with its LiveData.
     */
    private val contactFilterViewModel by viewModels<ContactFilterViewModel>(factoryProducer = viewModelFactory)
    private val breakerViewModel by viewModels<InboxInvitationsBreakerViewModel>(factoryProducer = viewModelFactory)
    private val threadsViewModel by viewModels<InboxThreadsViewModel>(factoryProducer = viewModelFactory)
    /**
     * The point is computed once, on first use, and then reused even if the toolbar moves later;
     * requireView throws if no view exists, which is why showCoachmark checks for a view first.
     */
    private val anchorPoint by lazy { computeAnchorPoint() }

    /**
     * Built in onAttach, so it is ready before any click on the invitations button can reach
     * openInvitations.
     */
    private lateinit var invitationGuide: InboxInvitationsOnboardingRouter

    /**
     * Kept in a field so that the same lambda instance is passed to both subscribe and unsubscribe
     * on the counters store.
     */
    private val reloadListener: () -> Unit = { breakerViewModel.loadInvitations() }

    // Created once so that the same instance is registered and unregistered on the store
    private val refreshCallback: () -> Unit by lazy {
        {
            threadsViewModel.getInboxThreadList()
        }
    }
    private val popupFactory: PopupModel = popupFactory
    /**
     * Registered only between onStart and onStop; every NewMessage event received in that window
     * invalidates the thread store.
     */
    private val newMessageListener: (NewMessage) -> Unit = {
        threadsStore.invalidate()
    }

    /**
     * The list last handed to the adapter; the empty and error states reset it to an empty list
     * before resubmitting.
     */
    private var threads: List<InboxThreadViewModel> = emptyList()
    private var coachmark: CoachMark? = null
    private lateinit var threadsAdapter: ThreadsAdapter
    /**
     * Written by the scroll listener on every scroll event and read only inside that listener.
     */
    private var itemCount = 0
    private var lastVisiblePosition = 0
    /**
     * Set once a next-page request is sent, so later scroll events send no duplicate; cleared by
     * every list state, by pull-to-refresh and in onStart.
     */
    private var loadingMore = false

    private val refreshListener = SwipeRefreshLayout.OnRefreshListener {
        refreshThreads()
    }

    /**
     * Only the product page is started with REQUEST_SEARCH; when it returns RESULT_OK, the threads
     * are refreshed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_SEARCH && resultCode == Activity.RESULT_OK) {
            refreshThreads()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The preferences are requested through a lambda, so the named preferences file is opened
        // only when the invitation state actually reads it.
        invitationGuide = InboxInvitationsOnboardingRouter(
            SharedPreferencesInboxInvitationState {
                sharedPreferencesFactory.getSharedPreferences("inbox-invitation_configuration")
            },
            clock
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This must run before super.onCreate, because super.onCreate restores saved child
        // fragments and creates them through this factory.
        childFragmentManager.fragmentFactory = (
            AutoPromoFragmentFactory(
                resources,
                executorFactory,
                serviceFactory,
                remoteConfig,
                router,
                appTracker,
                clock,
                cacheProvider
            )
        )
        super.onCreate(savedInstanceState)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Every child fragment is hidden or shown in one transaction to match this fragment; when
        // it becomes visible again, contact-filter access is reloaded.
        if (isAdded) {
            val transaction = childFragmentManager.beginTransaction()
            childFragmentManager.fragments.forEach {
                if (hidden) {
                    transaction.hide(it)
                } else {
                    transaction.show(it)
                }
            }
            transaction.commit()
            if (!hidden) {
                contactFilterViewModel.loadAccess()
            }
        }
    }

    override fun onPause() {
        // Dismissed on pause so the coachmark popup is not left over another screen.
        coachmark?.dismiss()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // Popup rules are checked only while the fragment is visible; dispatch runs on the
        // background executor, and the UI executor is handed to the scheduler for its UI work.
        if (isVisible) {
            val rules = PopupRuleScheduler(
                executorFactory.createUiExecutor(),
                popupFactory.rules,
                childFragmentManager
            )
            executorFactory.executorService.execute { rules.dispatch() }
        }
    }

    override fun onStart() {
        super.onStart()
        // Subscriptions are made before the loads start, so counter or store changes during the
        // first load still trigger a reload; loadThreads relies on threadsAdapter, which
        // onViewCreated has already set up.
        contactFilterViewModel.loadAccess()
        countersStore.subscribe(CounterType.MESSAGES, reloadListener)
        countersStore.subscribe(CounterType.INVITATIONS_SENT, reloadListener)
        reloadInvitations()
        threadsStore.addObserver(refreshCallback)
        eventBusObserver.subscribe(NewMessage::class.java, newMessageListener)
        loadThreads()
        loadingMore = false
    }

    override fun onStop() {
        // Each subscription from onStart is removed here with the same listener instance; the
        // store is invalidated only after refreshCallback is removed.
        eventBusObserver.unsubscribe(NewMessage::class.java, newMessageListener)
        threadsStore.removeObserver(refreshCallback)

        threadsStore.invalidate()

        countersStore.unsubscribe(CounterType.MESSAGES, reloadListener)
        countersStore.unsubscribe(CounterType.INVITATIONS_SENT, reloadListener)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The contact-filter item starts hidden and becomes visible only when the access state is
        // Visible.
        getBinding().toolbar.inflateMenu(R.menu.inbox_menu)
        hideInboxMenuItem()

        contactFilterViewModel.accessState().observe(viewLifecycleOwner) {
            when (it) {
                is ContactFilterViewState.Visible -> showContactFilterMenuItem(it.viewData())
                is ContactFilterViewState.Hidden -> hideInboxMenuItem()
                else -> Unit
            }
        }

        // Clearing an expired display date lets bindContactFilterState schedule the coachmark
        // again, since it only schedules while the date is null.
        val coachmarkContactFilterTrigger = coachmarkContactFilterAccessState.isCoachmarkExpired(clock)
        if (coachmarkContactFilterTrigger) {
            coachmarkContactFilterAccessState.coachmarkDisplayDate = null
        }

        breakerViewModel.invitationsState().observe(viewLifecycleOwner) {
            when (it) {
                is InboxInvitationsBreakerState.Message -> bindInvitationBreaker(it.viewData)
                is InboxInvitationsBreakerState.Empty -> showInvitationsEmptyState()
                else -> Unit
            }
        }

        getBinding().breakerBinding.errorBinding.retryButton.setOnClickListener { reloadInvitations() }

        getBinding().breakerBinding.sentRequestsButton.setOnClickListener { openSentRequests() }

        // ThreadList shows flipper child 0, Empty shows child 1, and Error shows child 2; any
        // other state leaves the screen as it is.
        threadsViewModel.liveData.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ThreadsViewState.ThreadList -> showThreads(state.viewModelList)
                is ThreadsViewState.Error -> showThreadsError()
                is ThreadsViewState.Empty -> showNoThreads()
                else -> Unit
            }
        }

        threadsAdapter = ThreadsAdapter(
            { aboId: String, flag: Boolean, origin: String? ->
                startActivity(router.conversationRoutes().conversation(aboId, origin ?: "UNDEF", "1034", flag))
            },
            appTracker
        )

        val layoutManager = LinearLayoutManager(context)

        getBinding().emptyBinding.threadsBinding.recycler.run {
            this.layoutManager = layoutManager
            // When the system animator duration scale is 0, item animations are turned off by
            // removing the animator.
            this.itemAnimator = if (Settings.Global.getFloat(
                    context.contentResolver,
                    Settings.Global.ANIMATOR_DURATION_SCALE, 1f) == 0f) {
                null
            } else {
                DefaultItemAnimator()
            }
            this.adapter = threadsAdapter
        }

        getBinding().emptyBinding.threadsBinding.swipe.setOnRefreshListener(refreshListener)
        loadingMore = false

        getBinding().emptyBinding.threadsBinding.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Paging starts when the last visible item is within INFINITE_SCROLL_THRESHOLD of
                // the end: with 30 items and position 20 visible, 30 <= 20 + 10 is true and one
                // request is sent; at position 19, 30 <= 29 is false.
                itemCount = layoutManager.itemCount
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition()

                if (!loadingMore) {
                    if (itemCount <= lastVisiblePosition + INFINITE_SCROLL_THRESHOLD) {
                        threadsViewModel.onListEnded()
                        loadingMore = true
                    }
                }
            }
        })

        getBinding().emptyBinding.errorBinding.retryButton.setOnClickListener { loadThreads() }

        // The home screen is started from the clicked view's context after the CTA click is
        // tracked.
        getBinding().emptyBinding.emptyInboxBinding.button.setOnClickListener { clicked ->
            appTracker.trackEvent("Inbox", "click_empty_inbox_cta", "cta_lets_go")
            clicked.context.startActivity(router.homeRoutes().home())
        }

        getBinding().emptyBinding.paymentBinding.button.setOnClickListener {
            appTracker.trackEvent("Inbox", "click_empty_inbox_Reg_NewDeal_cta", "cta_lets_go")
            // The REQUEST_SEARCH result code brings the result back through onActivityResult.
            startActivityForResult(router.productRoutes().productPage("PASS", "1099"), REQUEST_SEARCH)
        }
    }

    /**
     * Returns the bottom-centre of the toolbar item on screen: an item at (600, 50) that is 48
     * wide and 56 high gives (624, 106).
     */
    private fun computeAnchorPoint(): Point {
        val location = intArrayOf(0, 0)

        val keywordsIcon = requireView().findViewById<View>(R.id.inbox_event_selector)
        keywordsIcon.getLocationOnScreen(location)

        return Point(
            location[0] + (keywordsIcon.width / 2),
            location[1] + keywordsIcon.height
        )
    }

    private fun openSentRequests() {
        appTracker.trackEvent("Inbox", "Sent_Requests_Block_Click", "Click_block")
        startActivity(router.conversationRoutes().conversationInbox())
    }

    /**
     * Public, so callers outside the fragment can ask for a pull-to-refresh style reload; it also
     * clears loadingMore so paging can start again.
     */
    fun refreshThreads() {
        threadsViewModel.onPullToRefresh()

        loadingMore = false
    }

    private fun reloadInvitations() {
        // Invitation child 3 is shown while the load runs; the observed state later switches to
        // child 0, 1 or 2.
        setInvitationChild(3)
        breakerViewModel.loadInvitations()
    }

    private fun loadThreads() {
        threadsViewModel.getInboxThreadList()
        // Child 4 is shown only when the adapter holds no rows yet, so an existing list stays on
        // screen during a reload.
        if (threadsAdapter.itemCount == 0) {
            showEmptyInbox()
        }
    }

    private fun showEmptyInbox() {
        showContentChild(4)
    }

    private fun showContentChild(state: Int) {
        // Changes are skipped once the view is gone. Setting the same child again is also avoided.
        if (view != null && getBinding().emptyBinding.flipper.displayedChild != state) {
            getBinding().emptyBinding.flipper.displayedChild = state
        }
    }

    private fun showCoachmark() {
        // With no view, the display date is reset so the coachmark can be scheduled again later
        // instead of counting as shown.
        val root = view ?: run {
            coachmarkContactFilterAccessState.coachmarkDisplayDate = null
            return
        }
        context?.let { ctx ->
            coachmark = CoachMark(
                ctx,
                R.string.inbox_contact_filter_coachmark,
                R.color.inbox_contact_filter_promo,
                arrowDirection = Gravity.END
            ).also {
                it.show(root, anchorPoint.x, anchorPoint.y)
            }
            appTracker.trackEvent("contact_filter", "coachmark_inbox_display", null)
        }
    }

    private fun showContactFilterMenuItem(viewData: ContactFilterViewData) {
        // The click listener captures this viewData, so it is replaced each time a new Visible
        // state arrives.
        getBinding().toolbar.setOnMenuItemClickListener { item -> onContactFilterMenuItemClick(viewData, item) }
        val item = getBinding().toolbar.menu.findItem(R.id.inbox_event_selector)
        if (item != null) {
            item.icon = ContextCompat.getDrawable(requireContext(), viewData.icon())
            item.icon!!.setTint(ContextCompat.getColor(requireContext(), viewData.iconTint()))
            item.isVisible = true
        }
        // Setting pinkIconDisplayed stops bindContactFilterState from scheduling the coachmark.
        if (viewData.shouldMarkFeatureSeen()) {
            coachmarkContactFilterAccessState.pinkIconDisplayed = true
        }
        bindContactFilterState(viewData)
        appTracker.trackEvent(viewData.category(), viewData.displayAction(), viewData.label())
    }

    private fun onContactFilterMenuItemClick(viewData: ContactFilterViewData, item: MenuItem): Boolean {
        // Returns true only for the contact-filter item; any other item is logged and left
        // unhandled.
        return if (item.itemId == R.id.inbox_event_selector) {
            appTracker.trackEvent(viewData.category(), viewData.clickAction(), viewData.label())
            startActivity(router.photoRoutes().contactFilterIntent(false))
            true
        } else {
            Timber.tag("Inbox").d("Menu item not handle " + item.itemId)
            false
        }
    }

    private fun showNoThreads() {
        // The threads are cleared and resubmitted so no old rows show behind the empty child; the
        // refresh spinner and the paging flag are reset.
        threads = emptyList()
        showContentChild(1)
        updateThreadsList()
        getBinding().emptyBinding.threadsBinding.swipe.isRefreshing = false
        loadingMore = false
    }

    private fun showThreadsError() {
        // Handled the same way as the empty state, but shows the error child, whose retry button
        // calls loadThreads.
        threads = emptyList()
        showContentChild(2)
        updateThreadsList()
        getBinding().emptyBinding.threadsBinding.swipe.isRefreshing = false
        loadingMore = false
    }

    private fun showThreadsNetworkError() {
        showContentChild(3)
    }

    private fun bindInvitationBreaker(invitationsViewData: InboxInvitationsBreakerViewData) {
        // When no invitations have been received, the banner (child 1) is shown; otherwise child 0
        // shows the message with a button that opens the invitations.
        if (invitationsViewData.isInvitationsReceivedEmpty) {
            showInvitationsBanner(invitationsViewData)
        } else {
            setInvitationChild(0)
            getBinding().breakerBinding.requestsBinding.title.text = invitationsViewData.message
            getBinding().breakerBinding.requestsBinding.button.setOnClickListener {
                openInvitations()
            }
        }

        // The sent-requests button follows the view data in both branches;
        // showInvitationsEmptyState turns it off.
        getBinding().breakerBinding.sentRequestsButton.isEnabled = invitationsViewData.isInvitationsSentEnabled
    }

    private fun openInvitations() {
        appTracker.trackEvent("REQUEST", "Display", "request_display")
        // The router picks one of the two lambdas based on its stored invitation state, so only
        // one activity is started.
        invitationGuide.route(
            { startActivity(router.conversationRoutes().invitationReceived(true)) },
            { startActivity(router.conversationRoutes().invitationReceived(false)) }
        )
    }

    private fun bindContactFilterState(viewData: ContactFilterViewData) {
        // The display date is set right away, so repeated Visible states do not schedule the
        // coachmark twice; the coachmark is posted 100 ms later on the main looper.
        if (viewData.isNewFeature() &&
            coachmarkContactFilterAccessState.pinkIconDisplayed != true &&
            coachmarkContactFilterAccessState.coachmarkDisplayDate == null
        ) {
            coachmarkContactFilterAccessState.coachmarkDisplayDate = Instant.now(clock)
            Handler(Looper.getMainLooper()).postDelayed({ showCoachmark() }, 100)
        }
    }

    private fun showInvitationsBanner(viewData: InboxInvitationsBreakerViewData) {
        setInvitationChild(1)
        getBinding().breakerBinding.bannerBinding.message.text = viewData.message
    }

    private fun showInvitationsEmptyState() {
        setInvitationChild(2)
        getBinding().breakerBinding.sentRequestsButton.isEnabled = false
    }

    private fun setInvitationChild(state: Int) {
        // Uses the same guard as showContentChild: nothing happens without a view or when the
        // child is already shown.
        if (view != null && getBinding().breakerBinding.flipper.displayedChild != state)
            getBinding().breakerBinding.flipper.displayedChild = state
    }

    private fun showThreads(threads: List<InboxThreadViewModel>) {
        this.threads = threads
        showContentChild(0)
        updateThreadsList()
        getBinding().emptyBinding.threadsBinding.swipe.isRefreshing = false
        loadingMore = false
    }

    private fun updateThreadsList() {
        val layoutManager = getBinding().emptyBinding.threadsBinding.recycler.layoutManager
        // The first visible position is read before the list changes; only if the user was at the
        // top is a scroll to 0 posted, so rows added above stay in view.
        val firstVisiblePosition = findFirstVisiblePosition(layoutManager)
        threadsAdapter.submitList(threads)
        if (firstVisiblePosition == 0) {
            getBinding().emptyBinding.threadsBinding.recycler.post { scrollToTopIfResumed() }
        }
    }

    /**
     * Null or other layout managers give NO_POSITION, which never equals 0, so no scroll to the
     * top happens.
     */
    private fun findFirstVisiblePosition(layoutManager: RecyclerView.LayoutManager?): Int {
        return when (layoutManager) {
            is LinearLayoutManager -> layoutManager.findFirstVisibleItemPosition()
            is GridLayoutManager -> layoutManager.findFirstVisibleItemPosition()
            else -> RecyclerView.NO_POSITION
        }
    }

    private fun scrollToTopIfResumed() {
        // Skips the posted scroll if the fragment left the resumed state before the post ran.
        if (isResumed) {
            getBinding().emptyBinding.threadsBinding.recycler.scrollToPosition(0)
        }
    }

    private fun hideInboxMenuItem() {
        // The safe call leaves the menu alone when the item is not present.
        getBinding().toolbar.menu.findItem(R.id.inbox_event_selector)?.isVisible = false
    }

    companion object {
        /**
         * REQUEST_SEARCH ties the product-page result to onActivityResult;
         * INFINITE_SCROLL_THRESHOLD is the number of rows from the end at which paging starts.
         */
        private const val REQUEST_SEARCH = 358
        private const val INFINITE_SCROLL_THRESHOLD = 10
    }

}
