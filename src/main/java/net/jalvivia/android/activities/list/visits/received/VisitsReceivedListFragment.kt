/*
 * Shows the members who visited the user, switching a flipper between child 0 (shown while
 * fetching with no rows yet), 1 (empty header), 2 (error), 3 (blurred payment list) and 4 (member
 * list) according to the ReceivedVisitsState emitted by VisitsListViewModel. A fetch starts in
 * onResume and isLoading blocks a second one until a state handler clears it, while scrolling near
 * the end asks for the next page. A boost promotion runs alongside: PromoBoostViewModel states
 * feed a header row placed before the members in one ConcatAdapter and a floating button, and a
 * successful ActivateBoostViewModel activation broadcasts, reloads both view models and shows a
 * snackbar. Pass and boost product pages are opened for result, and their request codes decide in
 * onActivityResult whether the list is invalidated or the boost is treated as activated.
 */
package net.jalvivia.android.activities.list.visits.received

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import net.jalvivia.android.activities.empty.feed.EmptyFeedClickListener
import net.jalvivia.android.activities.empty.feed.EmptyFeedFragment
import net.jalvivia.android.activities.list.visits.R
import net.jalvivia.android.activities.list.visits.databinding.FragmentVisitsReceivedListBinding
import net.jalvivia.android.activities.list.visits.received.presenter.ReceivedVisitsState
import net.jalvivia.android.activities.lists.boost.promotion.BoostPromotionListener
import net.jalvivia.android.activities.lists.boost.promotion.BoostPromotionPolicy
import net.jalvivia.android.activities.lists.boost.promotion.databinding.PromotionFabBinding
import net.jalvivia.android.activities.lists.boost.promotion.get.PromoBoostState
import net.jalvivia.android.activities.lists.boost.promotion.get.PromoBoostViewModel
import net.jalvivia.android.activities.lists.boost.promotion.get.view.PromoBoostAdapter
import net.jalvivia.android.activities.lists.boost.promotion.put.ActivateBoostViewModel
import net.jalvivia.android.activities.lists.boost.promotion.put.ActivateBoostViewState
import net.jalvivia.android.common.boost.photo.layers.AddPhotoReminderFragment
import net.jalvivia.android.common.boost.photo.layers.PendingPhotoReminderFragment
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.counters.store.CounterType
import net.jalvivia.android.counters.store.CountersStoreInvalidator
import net.jalvivia.android.members.interactions.InteractionType
import net.jalvivia.android.members.interactions.SingleInteractionFactory
import net.jalvivia.android.members.interactions.single.presentation.InteractionViewState
import net.jalvivia.android.members.list.common.presenter.MemberListLoadState
import net.jalvivia.android.members.list.common.ui.MemberEvent
import net.jalvivia.android.members.list.common.ui.MemberListAdapter
import net.jalvivia.android.members.list.common.ui.MemberListener
import net.jalvivia.android.members.list.common.ui.MemberStatus
import net.jalvivia.android.members.list.common.ui.TitledMemberListAdapter
import net.jalvivia.android.members.store.BlockStore
import net.jalvivia.android.members.unblock.core.UnblockInteractor
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.snackbar.applyAccentStyle
import net.jalvivia.android.snackbar.moveToTop
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.remoteconfig.RemoteConfig
import timber.log.Timber

/**
 * Collaborators arrive through the constructor, so the fragment must be built by a factory that
 * supplies them; the two factory lambdas are handed to the view model delegates, which call them
 * when a view model is first read.
 */
class VisitsReceivedListFragment(
    private val appTracker: AppTracker,
    private val unblockInteractor: UnblockInteractor,
    private val blockStore: BlockStore,
    private val countersStoreInvalidator: CountersStoreInvalidator,
    private val router: AppRouter,
    private val singleInteractionFactory: SingleInteractionFactory,
    private val remoteConfig: RemoteConfig,
    private val promoBoostRule: BoostPromotionPolicy,
    boostViewModelFactory: () -> ViewModelProvider.Factory,
    viewModelFactory: () -> ViewModelProvider.Factory,
) : ViewBindingFragment<FragmentVisitsReceivedListBinding>(FragmentVisitsReceivedListBinding::inflate), MemberListener {

    companion object {
        /**
         * The three request codes are matched in onActivityResult to route the result of each
         * product page back to the right reaction.
         */
        private const val PASS_REQUEST_CODE = 16
        private const val BOOST_OPTION_EMPTY_REQUEST_CODE = 17
        private const val BOOST_BOTTOM_BANNER_REQUEST_CODE = 22
        /**
         * Product code and source code passed together to productPage whenever a boost product
         * page is opened.
         */
        private const val NRC_BOOST = "NRC_BOOST"
        private const val OPT_SOURCE_PROMO_BOOST_LISTS = "1140"
        private const val ACTION_BOOST_ACTIVATED = "net.jalvivia.android.action.BOOST_ACTIVATED"
        private const val TAG_NO_PHOTO_DIALOG = "MeBoostNoPhotoDialog"
        private const val TAG_NOT_VALID_PHOTO_DIALOG = "MeBoostNotValidPhotoDialog"
    }

    /**
     * Passed to PromoBoostAdapter for the header row: showPromotion records the tracking value
     * with the policy and reloads the promo state, hidePromotion and onPromotionShown open the
     * photo reminder dialogs, onPromotionDismissed opens the boost product page, and
     * refreshPromotion activates a boost directly.
     */
    private val promoBoostListener = object : BoostPromotionListener {
        override fun showPromotion(type: String, trackingValue: String) {
            appTracker.trackEvent("PromoBoost", "ListOfVisits_BoostBannerClose_Tap", type)
            promoBoostRule.recordPromotion(trackingValue)
            boostViewModel.get()
        }

        override fun hidePromotion() {
            showNotValidPhotoDialog()
        }

        override fun openBoostPage(type: String) {
            appTracker.trackEvent("PromoBoost", "ListOfVisits_BoostBanner_Display", type)
        }

        override fun trackPromotionClick(type: String) {
            appTracker.trackEvent("PromoBoost", "ListOfVisits_BoostBanner_Tap", type)
        }

        override fun onPromotionDismissed() {
            startBoostActivity()
        }

        override fun onPromotionShown() {
            showNoPhotoDialog()
        }

        override fun refreshPromotion() {
            activateBoost()
        }
    }

    /**
     * The adapters are built on first use, which happens in onResume or setupMemberList; by then
     * the fragment is attached, which Glide.with(this) needs.
     */
    private val promoAdapter: PromoBoostAdapter by lazy { PromoBoostAdapter(promoBoostListener) }
    private val memberListAdapter by lazy { MemberListAdapter(Glide.with(this), this) }
    private val blurredListAdapter by lazy { TitledMemberListAdapter(this) }

    /**
     * Scoped to the activity, so its state outlives this fragment; onDestroy clears state for that
     * reason.
     */
    private val visitsViewModel: VisitsListViewModel by activityViewModels(viewModelFactory)

    /**
     * Both boost view models come from the same factory producer but are scoped to this fragment.
     */
    private val boostViewModel: PromoBoostViewModel by viewModels(factoryProducer = boostViewModelFactory)

    private val boostPutViewModel: ActivateBoostViewModel by viewModels(factoryProducer = boostViewModelFactory)

    // Set while a fetch started on resume is waiting for its result
    private var isLoading = false

    /**
     * Kept as a single instance so that removeObserver in onStop receives the exact object that
     * addObserver got in onStart.
     */
    private val refreshCallback: () -> Unit by lazy { { visitsViewModel.invalidateList() } }

    // Parent notified when the member list or the blurred list is displayed
    var listener: Listener? = null

    /**
     * Called from showMemberList and showBlurredList; attached only from a parent fragment in
     * onStart and dropped in onStop.
     */
    interface Listener {
        fun onMembersLoaded()
        fun onBlurredMembers()
    }

    /**
     * loadingMore is set when the scroll listener requests a page and cleared by showMemberList;
     * noMoreResults stops further requests once the last page reports NONE.
     */
    private var loadingMore = false
    private var noMoreResults = false

    /**
     * boostClickable is true only for Activatable or Promo states; boostStateShown set to true
     * takes the button away from scroll control and lets updateBoostClickable show it on the list
     * page.
     */
    private var boostClickable = false
    private var boostStateShown = false
    /**
     * Each of these flags lets its display event be tracked at most once per fragment instance.
     */
    var boostDisplayTracked = false
    var miniBoostDisplayed = false
    /**
     * Last promo state received, re-applied after every member list so the header row and button
     * follow the fresh list.
     */
    var lastPromoState: PromoBoostState? = null

    /**
     * Bound in onViewCreated and cleared in onDestroyView; the getter throws if read outside that
     * window.
     */
    private var _boostBinding: PromotionFabBinding? = null
    private val boostBinding: PromotionFabBinding
        get() = _boostBinding!!

    /**
     * Opens the conversation screen with the member from the event.
     */
    override fun onReportClick(event: MemberEvent) {
        appTracker.trackEvent("Activity", "ListOfVisits_Message_Tap", null)
        startActivity(
            router.conversationRoutes().conversation(
                event.memberId,
                "VIEW",
                "1061"
            )
        )
    }

    override fun onUnblockClick(event: MemberEvent) {
        unblockInteractor.unblock(event.memberId)
    }

    /**
     * A card tap with no event is tracked and opens the pass product page for result.
     */
    override fun onMemberClick() {
        onTrackedCtaTap("ListOfVisits_Card_Tap")
    }

    override fun onLikeClick(event: MemberEvent) {
        // Tracking label chosen from the member status, e.g. a BLOCKED member gives
        // "ListOfVisits_Scammer_Tap" and any status other than SUSPENDED or BLOCKED gives the card
        // label.
        val source = when (event.status) {
            MemberStatus.SUSPENDED -> "ListOfVisits_MemberClosedByUser_Tap"
            MemberStatus.BLOCKED -> "ListOfVisits_Scammer_Tap"
            else -> "ListOfVisits_Card_Tap"
        }
        appTracker.trackEvent("Activity", source, null)
        val pairizeFlag =
            remoteConfig.forNamespace("feature-flip")
                .getBoolean("internal_opv_from_list")
        // The flag is nullable, so comparing with true treats a missing value as false and opens
        // the profile.
        if (pairizeFlag == true) {
            startActivity(router.searchRoutes().searchWithQuery(event.memberId))
        } else {
            startActivity(
                router.profileRoutes()
                    .display(event.memberId, "VIEW")
            )
        }
    }

    override fun onHideClick(event: MemberEvent) {
        appTracker.trackEvent("Activity", "ListOfVisits_Like_Tap", null)
        // A new controller and observer are created on each tap and tied to the view lifecycle;
        // Success reloads the visits, PaymentError opens the pass page and SingleError changes
        // nothing.
        val controller = singleInteractionFactory.create(InteractionType.FAVORITE, this)
        controller.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                is InteractionViewState.Success -> reloadVisits()
                is InteractionViewState.PaymentError -> startPassFromState()
                is InteractionViewState.SingleError -> showNothing()
            }
        }
        controller.interactor.interact(event.memberId, "VIEW")
    }

    private fun startPassFromState() {
        startPassActivity()
    }

    // Nothing to display for this interaction result
    fun showNothing() {
    }

    private fun setupBlurredList() {
        getBinding().paymentList.blurredMemberListAdapter = blurredListAdapter
    }

    /**
     * Only a parent fragment implementing Listener is attached; otherwise a warning is logged and
     * the field keeps its value, which onStop sets back to null.
     */
    private fun attachListener(fragment: Fragment?) {
        if (fragment is Listener) {
            listener = fragment
        } else {
            Timber.w("Activity should implements VisitsReceivedListFragment.Listener to open profile of members")
        }
    }

    private fun setupMemberList() {
        // Promo row first, then members; with isolated view types off, both adapters share view
        // type ids and view holders in one pool.
        getBinding().membersList.adapter = (
            ConcatAdapter(
                ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(),
                promoAdapter,
                memberListAdapter
            )
        )

        getBinding().membersList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    val visibleItemCount = layoutManager.childCount
                    val totalItemCount = layoutManager.itemCount
                    // Despite its name, this holds the last visible position, and it is -1 when
                    // nothing is laid out, which the check below excludes.
                    val firstVisibleItem = layoutManager.findLastVisibleItemPosition()
                    if (!loadingMore && !noMoreResults) {
                        // Requests a page when the last visible row is within two screenfuls of
                        // the end, e.g. 5 children, 20 items and last visible 10 give 10 + 10 >=
                        // 20.
                        if ((visibleItemCount * 2) + firstVisibleItem >= totalItemCount && firstVisibleItem >= 0) {
                            loadingMore = true
                            // Clearing the state first means updateHeaderTitle finds no member to
                            // scroll to when the next page arrives.
                            visitsViewModel.state.value = null
                            visitsViewModel.onListEnded()
                        }
                    }
                    // mini fab only shows once the list is scrolled
                    if (!boostStateShown) {
                        // While the scroll listener is in control, the button appears only for an
                        // actionable promo once the list has moved past its first row.
                        updateBoostFab(boostClickable && firstVisibleItem > 0)
                    }
                }
            }
        })
    }

    override fun onDestroy() {
        // The activity-scoped state is cleared so a later instance of this fragment does not
        // scroll to a member chosen earlier.
        visitsViewModel.state.value = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        _boostBinding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // Every show handler resets isLoading, so a resume while a fetch is still pending does not
        // start a second one.
        if (!isLoading) {
            isLoading = true
            visitsViewModel.fetch()
            // Child 0 is shown only when there are no rows, so rows already on screen stay visible
            // on a later resume.
            if (memberListAdapter.itemCount == 0) {
                getBinding().flipper.setDisplayedChild(0)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        attachListener(parentFragment)
        // Block changes invalidate the list only while the fragment is started.
        blockStore.addObserver(refreshCallback)
    }

    override fun onStop() {
        blockStore.removeObserver(refreshCallback)
        listener = null
        super.onStop()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The pass page invalidates the list whatever its result code, while both boost pages
        // count only RESULT_OK as an activation.
        if (requestCode == PASS_REQUEST_CODE) {
            visitsViewModel.invalidateList()
        } else if (requestCode == BOOST_BOTTOM_BANNER_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                onBoostActivated()
            }
        } else if (requestCode == BOOST_OPTION_EMPTY_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                onBoostActivated()
            }
        }
    }

    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        // Child empty-feed fragments only get a click that is tracked.
        if (childFragment is EmptyFeedFragment) {
            childFragment.setClickListener(object : EmptyFeedClickListener {
                override fun onClick() {
                    appTracker.trackEvent("Activity", "ListOfVisits_Tap_Online")
                }
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fab views live inside this fragment's own layout, so they are bound on the same root
        // as the main getBinding().
        _boostBinding = PromotionFabBinding.bind(getBinding().root)

        // Each list state maps to one flipper page and its handler also clears isLoading.
        visitsViewModel.listLiveData.observe(
            viewLifecycleOwner,
            { state ->
                when (state) {
                    is ReceivedVisitsState.List -> showMemberList(state)
                    is ReceivedVisitsState.Empty -> showEmptyState(state)
                    is ReceivedVisitsState.EmptyWithBoost -> showBoostEmptyState(state)
                    is ReceivedVisitsState.PaymentWithList -> showBlurredList(state)
                    is ReceivedVisitsState.NothingState -> showErrorState()
                }
            }
        )

        boostViewModel.liveData.observe(
            viewLifecycleOwner,
            { state ->
                if (state == PromoBoostState.NoPromoState) {
                    clearPromoList()
                } else {
                    updatePromoState(state)
                }
            }
        )

        boostPutViewModel.liveData.observe(
            viewLifecycleOwner,
            { state ->
                when (state) {
                    // Only a successful activation is acted on; other activation states are
                    // ignored here.
                    ActivateBoostViewState.Success -> onBoostActivated()
                    else -> Unit
                }
            }
        )

        // Pull to refresh clears the state so the refreshed list does not scroll to a member, then
        // invalidates the list.
        getBinding().membersList.setOnRefreshListener { visitsViewModel.let { it.state.value = null; it.invalidateList() } }

        getBinding().membersList.setColorSchemeResources(R.color.refresh_indicator)

        // The button starts shrunk; its first tap extends it and the second performs the promo
        // action.
        boostBinding.fab.shrink()
        // Retry after an error fetches again and goes back to child 0.
        getBinding().errorList.setOnErrorButtonClickListener {
            visitsViewModel.fetch()
            getBinding().flipper.setDisplayedChild(0)
        }
        getBinding().paymentList.setPaymentButtonOnClickListener { onPassCtaClick() }

        val paymentCta = getString(R.string.payment_cta_title_visit)
        getBinding().paymentList.setPaymentCta(paymentCta)

        setupMemberList()
        setupBlurredList()

        val flag: Boolean? =
            remoteConfig.forNamespace("feature-flip").getBoolean("promo_boost_lists")
        // A null flag counts as off, so promo state is requested only when the flag is explicitly
        // true.
        if (flag == true) {
            boostViewModel.get()
        }
    }

    /**
     * Plain empty page; a CTA label is passed only when the state allows a payment, and its tap
     * opens the pass page for result.
     */
    private fun showEmptyState(state: ReceivedVisitsState.Empty) {
        isLoading = false
        getBinding().flipper.setDisplayedChild(1)
        appTracker.trackEvent("Activity", "ListOfVisits_Empty_Display")
        getBinding().emptyHeader.emptyHeader.setTheme(R.style.EmptyHeaderTheme)
        getBinding().emptyHeader.emptyHeader.setData(
            title = getString(R.string.visits_noresults_text_title),
            subtitle = getString(R.string.visits_noresults_text_desc),
            ctaLabel = if (state.withPayment) getString(R.string.visits_noresults_cta) else null
        )
        getBinding().emptyHeader.emptyHeader.setOnClickCtaListener {
            appTracker.trackEvent("Activity", "ListOfVisits_Cta_Tap")
            startActivityForResult(router.productRoutes().productPage("PASS", "1036"), PASS_REQUEST_CODE)
        }
    }

    /**
     * Empty page with a boost offer; the tracking label of the state goes with both the display
     * and tap events.
     */
    private fun showBoostEmptyState(state: ReceivedVisitsState.EmptyWithBoost) {
        isLoading = false
        getBinding().flipper.setDisplayedChild(1)
        appTracker.trackEvent(
            "PromoBoost",
            "ListOfVisits_BoostCTAEmpty_Display",
            state.trackingLabel
        )
        getBinding().emptyHeader.emptyHeader.setTheme(R.style.EmptyHeaderBoostTheme)
        getBinding().emptyHeader.emptyHeader.setData(
            title = getString(R.string.visits_noresults_text_title),
            subtitle = getString(R.string.visits_noresults_text_desc_with_boost),
            ctaLabel = state.buttonText
        )
        getBinding().emptyHeader.emptyHeader.setOnClickCtaListener {
            appTracker.trackEvent(
                "PromoBoost",
                "ListOfVisits_BoostCTAEmpty_Tap",
                state.trackingLabel
            )
            // Checks run in order, so a user with no photo gets the add-photo dialog even when
            // boosts remain, and only when every flag is false does the boost product page open.
            when {
                state.hasNoPhoto -> {
                    showNoPhotoDialog()
                }
                state.hasNotValidPhoto -> {
                    showNotValidPhotoDialog()
                }
                state.boostRemaining -> {
                    activateBoost()
                }
                else -> {
                    startActivityForResult(
                        router.productRoutes().productPage(
                            NRC_BOOST,
                            OPT_SOURCE_PROMO_BOOST_LISTS,
                        ),
                        BOOST_OPTION_EMPTY_REQUEST_CODE
                    )
                }
            }
        }
    }

    /**
     * Error page; its retry button is set up in onViewCreated.
     */
    private fun showErrorState() {
        isLoading = false
        getBinding().flipper.setDisplayedChild(2)
    }

    private fun showMemberList(state: ReceivedVisitsState.List) {
        isLoading = false
        // Resetting loadingMore lets the scroll listener request the next page, and noMoreResults
        // stops it once the load state is NONE.
        loadingMore = false
        listener?.onMembersLoaded()
        getBinding().membersList.isRefreshing = false
        noMoreResults = state.memberList.moreContentState == MemberListLoadState.NONE
        // The page switch and its display event happen only on entering the list page, not on
        // every later page or refresh.
        if (getBinding().flipper.displayedChild != 4) {
            getBinding().flipper.setDisplayedChild(4)
            appTracker.trackEvent("Activity", "ListOfVisits_Display", null)
        }
        // The callback runs after the list diff has been applied, so scrolling to a member sees
        // the new rows.
        memberListAdapter.submitList(state.memberList.members) { updateHeaderTitle() }
        // Visit counters are invalidated on every list received.
        countersStoreInvalidator.invalidate(CounterType.VISITS)
        lastPromoState?.apply(::updatePromoState)
    }

    private fun updateHeaderTitle() {
        // Scrolls to the member whose id the view model state holds; nothing happens when the
        // state is null.
        visitsViewModel.state.value?.aboId?.let(getBinding().membersList::scrollToMember)
    }

    private fun clearPromoList() {
        promoAdapter.submitList(emptyList())
    }

    /**
     * Maps the state to a policy key, e.g. Activated gives "activated_state_promo_boost" and any
     * state other than Activated or Activatable gives the promo key.
     */
    private fun updatePromoState(promoBoostState: PromoBoostState) {
        lastPromoState = promoBoostState

        val state = when (promoBoostState) {
            is PromoBoostState.Activated -> "activated_state_promo_boost"
            is PromoBoostState.Activatable -> "activatable_state_promo_boost"
            else -> "promo_state_promo_boost"
        }
        val items = if (promoBoostRule.shouldShowPromotion(state)) listOf(promoBoostState) else emptyList()
        // Submitting only on change avoids a redundant diff when the same state is re-applied
        // after each list.
        if (promoAdapter.currentList != items) {
            promoAdapter.submitList(items)
        }
        // When the policy hides the header row, the button takes over and is shown on the list
        // page by updateBoostClickable.
        if (!promoBoostRule.shouldShowPromotion(state)) {
            boostStateShown = true
        }
        updateBoostClickable(promoBoostState)
    }

    private fun updateBoostClickable(promoBoostState: PromoBoostState) {
        // A state that is neither Activatable nor Promo disables and hides the button and hands it
        // back to scroll control.
        if (promoBoostState !is PromoBoostState.Activatable && promoBoostState !is PromoBoostState.Promo) {
            boostClickable = false
            boostStateShown = false
            updateBoostFab(false)
        } else {
            boostClickable = true
            // Each actionable state replaces the click listener, so taps act on the most recent
            // state.
            boostBinding.fab.setOnClickListener {
                if (!boostBinding.fab.isExtended) {
                    appTracker.trackEvent(
                        "PromoBoost",
                        "ListOfVisits_BoostCTA_Tap",
                        "Mini"
                    )
                    boostBinding.fab.extend()

                    if (!boostDisplayTracked) {
                        appTracker.trackEvent(
                            "PromoBoost",
                            "ListOfVisits_BoostCTA_Display",
                            "Confirmed"
                        )
                        boostDisplayTracked = true
                    }
                } else {
                    appTracker.trackEvent(
                        "PromoBoost",
                        "ListOfVisits_BoostCTA_Tap",
                        "Confirmed"
                    )
                    handlePromoAction(promoBoostState)
                }
            }
        }

        // Shows the button right away only while the member list page is displayed.
        if (boostStateShown) {
            if (getBinding().flipper.displayedChild == 4) {
                updateBoostFab(true)
            }
        }
    }

    private fun handlePromoAction(promoBoostState: PromoBoostState) {
        // States other than Activatable or Promo carry no photo flags and fall through every
        // branch, doing nothing.
        val (hasNoPhoto, hasNotValidPhoto) = when (promoBoostState) {
            is PromoBoostState.Activatable -> promoBoostState.hasNoPhoto to promoBoostState.hasNotValidPhoto
            is PromoBoostState.Promo -> promoBoostState.hasNoPhoto to promoBoostState.hasNotValidPhoto
            else -> false to false
        }
        when {
            // The no-photo check wins over the invalid-photo check, and both win over activating
            // or buying a boost.
            hasNoPhoto -> {
                showNoPhotoDialog()
            }
            hasNotValidPhoto -> {
                showNotValidPhotoDialog()
            }
            promoBoostState is PromoBoostState.Activatable -> {
                activateBoost()
            }
            promoBoostState is PromoBoostState.Promo -> {
                startBoostActivity()
            }
        }
    }

    private fun updateBoostFab(isFabVisible: Boolean) {
        // The overlay always follows the button visibility; the mini display event is sent only
        // the first time the button appears.
        boostBinding.apply {
            fab.isVisible = isFabVisible
            overlayView.isVisible = isFabVisible
            if (isFabVisible && !miniBoostDisplayed) {
                appTracker.trackEvent("PromoBoost", "ListOfVisits_BoostCTA_Display", "Mini")
                miniBoostDisplayed = true
            }
        }
    }

    private fun activateBoost() {
        boostPutViewModel.activateBoost()
    }

    /**
     * Other components are notified by broadcast, promo and visits are reloaded, and the snackbar
     * is shown only when the parent fragment still has a view.
     */
    private fun onBoostActivated() {
        context?.sendBroadcast(Intent(ACTION_BOOST_ACTIVATED))
        boostViewModel.get()
        visitsViewModel.fetch()
        parentFragment?.view?.also { view ->
            Snackbar
                .make(view, R.string.boost_activated_message, Snackbar.LENGTH_SHORT)
                .applyAccentStyle()
                .moveToTop()
                .show()
        }
    }

    /**
     * Its result comes back with the bottom banner request code and counts as an activation only
     * on RESULT_OK.
     */
    private fun startBoostActivity() {
        startActivityForResult(
            router.productRoutes().productPage(
                NRC_BOOST,
                OPT_SOURCE_PROMO_BOOST_LISTS
            ),
            BOOST_BOTTOM_BANNER_REQUEST_CODE
        )
    }

    private fun showNoPhotoDialog() {
        // Dialogs are shown on the parent fragment manager under fixed tags.
        AddPhotoReminderFragment.create().show(parentFragmentManager, TAG_NO_PHOTO_DIALOG)
    }

    private fun showNotValidPhotoDialog() {
        PendingPhotoReminderFragment.create().show(parentFragmentManager, TAG_NOT_VALID_PHOTO_DIALOG)
    }

    /**
     * Blurred list with a message; its payment button leads to the pass page through
     * onPassCtaClick.
     */
    private fun showBlurredList(state: ReceivedVisitsState.PaymentWithList) {
        isLoading = false
        listener?.onBlurredMembers()
        getBinding().flipper.setDisplayedChild(3)
        blurredListAdapter.updateMembers(state.message, state.memberList.members)
        appTracker.trackEvent("intermediate_page", "MyViewsScreen_intermediate_screen", null)
    }

    /**
     * Public entry point, also used after a successful favorite interaction.
     */
    fun reloadVisits() {
        visitsViewModel.fetch()
    }

    private fun onPassCtaClick() {
        onTrackedCtaTap("ListOfVisits_Cta_Tap")
    }

    /**
     * Every pass entry from a CTA is tracked with its source before the page opens.
     */
    private fun onTrackedCtaTap(source: String) {
        appTracker.trackEvent("Activity", source, null)
        startPassActivity()
    }

    /**
     * The pass page is opened for result so onActivityResult can invalidate the list when the user
     * returns.
     */
    private fun startPassActivity() {
        startActivityForResult(router.productRoutes().productPage("PASS", "1036"), PASS_REQUEST_CODE)
        appTracker.trackEvent("intermediate_page", "MyViewsScreen_intermediate_tap", null)
    }
}
