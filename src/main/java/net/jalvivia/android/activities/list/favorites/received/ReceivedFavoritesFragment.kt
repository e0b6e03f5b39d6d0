/*
 * Shows the members who favorited the current user as a paged list, and offers a boost promotion
 * both as a row above that list and as a floating button. onViewCreated subscribes to three view
 * models. Favorites states switch the flipper between loading, empty, error, paywall and content
 * screens. Boost "get" states feed the promotion row and the button. A successful boost "put"
 * leads to onBoostActivated, which reloads both. Shared fields link the callbacks: loading and
 * hasNoResults gate paging, favoritesLoadRequested stops onResume from repeating a pending load,
 * and boostPending and boostActivatable decide when the button shows. The boost binding only
 * exists between onViewCreated and onDestroyView, and the block-store observer only between
 * onStart and onStop.
 */
package net.jalvivia.android.activities.list.favorites.received

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.bumptech.glide.Glide
import kotlin.collections.emptyList
import kotlin.collections.listOf
import net.jalvivia.android.activities.empty.feed.EmptyFeedFragment
import net.jalvivia.android.activities.empty.feed.EmptyFeedClickListener
import net.jalvivia.android.activities.list.favorites.R
import net.jalvivia.android.activities.list.favorites.common.presenter.ListViewState
import net.jalvivia.android.activities.list.favorites.databinding.FragmentFavoritesReceivedListBinding
import net.jalvivia.android.activities.lists.boost.promotion.BoostPromotionListener
import net.jalvivia.android.activities.lists.boost.promotion.BoostPromotionPolicy
import net.jalvivia.android.activities.lists.boost.promotion.databinding.PromotionFabBinding
import net.jalvivia.android.activities.lists.boost.promotion.get.PromoBoostState
import net.jalvivia.android.activities.lists.boost.promotion.get.PromoBoostViewModel
import net.jalvivia.android.activities.lists.boost.promotion.get.view.PromoBoostAdapter
import net.jalvivia.android.activities.lists.boost.promotion.put.ActivateBoostViewState
import net.jalvivia.android.activities.lists.boost.promotion.put.ActivateBoostViewModel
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
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.android.snackbar.applyAccentStyle
import net.jalvivia.android.snackbar.moveToTop
import net.jalvivia.remoteconfig.RemoteConfig

/**
 * Gets all collaborators through the constructor. viewModelFactory is only invoked when a view
 * model is first read. The class implements MemberListener, so the member adapters send card taps
 * back to this class.
 */
class ReceivedFavoritesFragment(
    private val appTracker: AppTracker,
    private val unblockInteractor: UnblockInteractor,
    private val blockStore: BlockStore,
    private val countersStoreInvalidator: CountersStoreInvalidator,
    private val router: AppRouter,
    private val singleInteractionFactory: SingleInteractionFactory,
    private val remoteConfig: RemoteConfig,
    private val promoBoostRule: BoostPromotionPolicy,
    viewModelFactory: () -> ViewModelProvider.Factory,
) : ViewBindingFragment<FragmentFavoritesReceivedListBinding>(FragmentFavoritesReceivedListBinding::inflate), MemberListener {

    /**
     * Lazy, so promoBoostListener, which is declared further down, is already initialized when the
     * adapter is built; a plain initializer here would capture a null listener.
     */
    private val promoBoostAdapter by lazy { PromoBoostAdapter(promoBoostListener) }

    /**
     * Built on first use, which happens during view setup. By then the fragment is attached, so
     * Glide.with(this) can bind image loads to its lifecycle.
     */
    private val listAdapter by lazy { MemberListAdapter(Glide.with(this), this) }

    /**
     * Only showIntermediate feeds this adapter, which backs the blurred list on the paywall
     * screen.
     */
    private val blurredAdapter by lazy { TitledMemberListAdapter(this) }

    /**
     * All three view models live in this fragment's own viewModelStore and share one factory. They
     * outlive view recreation but not the fragment.
     */
    private val interactionsViewModel by createViewModelLazy(FavoritesReceivedListViewModel::class, { this.viewModelStore }, viewModelFactory)

    private val boostGetViewModel by createViewModelLazy(PromoBoostViewModel::class, { this.viewModelStore }, viewModelFactory)

    private val boostPutViewModel by createViewModelLazy(ActivateBoostViewModel::class, { this.viewModelStore }, viewModelFactory)

    /**
     * True from the moment the scroll listener requests the next page until showContent receives a
     * List state. While it is true, onListEnded is not called again.
     */
    private var loading = false

    /**
     * Set when the last List state reported no more content, which stops the scroll listener from
     * paging.
     */
    private var hasNoResults = false

    /**
     * Lets loadFavoritesOnce start only one load until a state arrives. All five state handlers
     * set it back to false.
     */
    private var favoritesLoadRequested = false

    /**
     * The last boost state other than NoPromoState. showContent binds it again so the promotion
     * row and the button follow list reloads.
     */
    private var lastViewState: PromoBoostState? = null

    /**
     * Bound over this fragment's root view in onViewCreated and cleared in onDestroyView.
     * boostBinding throws if it is read outside that window.
     */
    private var _boostBinding: PromotionFabBinding? = null

    private val boostBinding: PromotionFabBinding
        get() = _boostBinding!!

    /**
     * Supplied by the host. Its onRefresh runs on every onResume.
     */
    private var lifecycleListener: ReceivedListActions? = null

    /**
     * Lazy, so the same lambda instance is passed to both addObserver and removeObserver; a new
     * lambda on each call could not be removed. Each notification invalidates the paged favorites
     * store.
     */
    private val observerCallback by lazy { { interactionsViewModel.invalidatePagedStore() } }

    /**
     * Receives the promotion row's callbacks. refreshPromotion activates the boost. showPromotion
     * tracks a close tap, records the state with the policy and fetches the boost state again.
     * hidePromotion and onPromotionShown open the photo dialogs. onPromotionDismissed opens the
     * boost product page.
     */
    private val promoBoostListener: BoostPromotionListener = object : BoostPromotionListener {

        override fun refreshPromotion() {
            requestBoostPut()
        }

        override fun showPromotion(label: String, state: String) {
            appTracker.trackEvent("PromoBoost", "ListOfLikesReceived_BoostBannerClose_Tap", label)
            // The refetch comes back through onBoostViewState into bindBoostPromotion, which asks
            // this same policy whether the row should show.
            promoBoostRule.recordPromotion(state)
            boostGetViewModel.get()
        }

        override fun hidePromotion() {
            showInvalidPhotoDialog()
        }

        override fun openBoostPage(label: String) {
            appTracker.trackEvent("PromoBoost", "ListOfLikesReceived_BoostBanner_Display", label)
        }

        override fun trackPromotionClick(label: String) {
            appTracker.trackEvent("PromoBoost", "ListOfLikesReceived_BoostBanner_Tap", label)
        }

        override fun onPromotionDismissed() {
            startBoostActivity()
        }

        override fun onPromotionShown() {
            showNoPhotoDialog()
        }
    }

    /**
     * Opens the pass page with REQUEST_CODE_PASS; on return, onActivityResult invalidates the
     * paged store.
     */
    override fun onMemberClick() {
        trackAndOpenPass("ListOfLikesReceived_Card_Tap")
    }

    /**
     * Creates a new FAVORITE interaction controller on every tap. Its state is observed with
     * viewLifecycleOwner, so the observer is removed when the view goes away. On success the list
     * reloads, a payment error opens the pass page, and a single error is ignored.
     */
    override fun onHideClick(event: MemberEvent) {
        appTracker.trackEvent("Activity", "ListOfLikesReceived_Like_Tap", null)
        singleInteractionFactory.create(InteractionType.FAVORITE, this).also { controller ->
            controller.state.observe(viewLifecycleOwner) { state ->
                onSingleInteractionState(state)
            }
            controller.interactor.interact(event.memberId, "FAV")
        }
    }

    /**
     * Tracks the event and opens a conversation with the tapped member. Nothing here handles the
     * result.
     */
    override fun onReportClick(event: MemberEvent) {
        appTracker.trackEvent("Activity", "ListOfLikesSent_Message_Tap", null)
        startActivity(
            router.conversationRoutes().conversation(
                event.memberId,
                "FAV",
                "1061"
            )
        )
    }

    /**
     * Picks the tracking action from the member's status, for example BLOCKED gives
     * "ListOfLikesReceived_Scammer_Tap" and any status other than SUSPENDED or BLOCKED gives the
     * card tap. Then it opens the profile with the "FAV" referrer.
     */
    override fun onLikeClick(event: MemberEvent) {
        val action = when (event.status) {
            MemberStatus.SUSPENDED -> "ListOfLikesReceived_MemberClosedByUser_Tap"
            MemberStatus.BLOCKED -> "ListOfLikesReceived_Scammer_Tap"
            else -> "ListOfLikesReceived_Card_Tap"
        }
        appTracker.trackEvent("Activity", action, null)
        startActivity(
            router.profileRoutes().display(
                profileId = event.memberId,
                referrer = "FAV"
            )
        )
    }

    /**
     * Nothing here refreshes the list. The only reload tied to blocking is observerCallback,
     * registered on blockStore in onStart.
     */
    override fun onUnblockClick(event: MemberEvent) {
        unblockInteractor.unblock(event.memberId)
    }

    /**
     * Passes null as the CTA label when withPayment is false. The CTA listener is attached in
     * either case.
     */
    private fun showEmptyState(value: ListViewState.Empty) {
        favoritesLoadRequested = false
        getBinding().flipper.displayedChild = FLIPPER_EMPTY
        appTracker.trackEvent("Activity", "ListOfLikesReceived_Empty_Display")
        getBinding().headerId.emptyHeaderView.run {
            setTheme(R.style.FavoritesEmptyHeader)
            setData(
                getString(R.string.favorites_received_empty_title),
                getString(R.string.favorites_received_empty_desc),
                if (value.withPayment) getString(R.string.favorites_received_empty_cta) else null
            )
            setOnClickCtaListener { onEmptyCtaClick() }
        }
    }

    /**
     * Clears the paging flag and the swipe spinner, then records whether more pages exist. The
     * display event is tracked only when switching to content, so appended pages do not track it
     * again.
     */
    private fun showContent(value: ListViewState.List) {
        favoritesLoadRequested = false
        loading = false
        getBinding().membersListId.isRefreshing = false
        // For example, moreContentState NONE makes hasNoResults true, and the scroll listener then
        // stops calling onListEnded.
        hasNoResults = (value.memberList.moreContentState == MemberListLoadState.NONE)
        if (getBinding().flipper.displayedChild != FLIPPER_CONTENT) {
            getBinding().flipper.displayedChild = FLIPPER_CONTENT
            appTracker.trackEvent("Activity", "ListOfLikesReceived_Display", null)
        }

        listAdapter.submitList(value.memberList.members)
        countersStoreInvalidator.invalidate(CounterType.FAVORITES)
        // Runs after the flipper shows content, so updateBoostCta can now reveal a pending button,
        // since it checks for FLIPPER_CONTENT.
        lastViewState?.let(::bindBoostPromotion)
    }

    private fun showErrorState() {
        favoritesLoadRequested = false
        getBinding().flipper.displayedChild = FLIPPER_ERROR
    }

    /**
     * The loading screen only replaces the flipper when the list is empty. Resuming with members
     * already listed keeps them on screen while the reload runs.
     */
    private fun loadFavoritesOnce() {
        if (favoritesLoadRequested) return
        favoritesLoadRequested = true
        interactionsViewModel.get()
        if (listAdapter.itemCount == 0) {
            getBinding().flipper.displayedChild = FLIPPER_LOADING
        }
    }

    /**
     * The checks go in order: no photo, then invalid photo, then activate or the product page. For
     * example, an Activatable state with both photo flags true only opens the no-photo dialog.
     * States other than Activatable and Promo do nothing.
     */
    private fun handleBoostClick(state: PromoBoostState) {
        val hasNoPhoto = when (state) {
            is PromoBoostState.Activatable -> state.hasNoPhoto
            is PromoBoostState.Promo -> state.hasNoPhoto
            else -> false
        }
        val hasInvalidPhoto = when (state) {
            is PromoBoostState.Activatable -> state.hasNotValidPhoto
            is PromoBoostState.Promo -> state.hasNotValidPhoto
            else -> false
        }
        when {
            hasNoPhoto -> showNoPhotoDialog()
            hasInvalidPhoto -> showInvalidPhotoDialog()
            state is PromoBoostState.Activatable -> requestBoostPut()
            state is PromoBoostState.Promo -> startBoostActivity()
            else -> Unit
        }
    }

    /**
     * Passing null detaches the host.
     */
    fun setLifecycleListener(listener: ReceivedListActions?) {
        lifecycleListener = listener
    }

    /**
     * Uses the same order as handleBoostClick. A remaining boost is activated directly; otherwise
     * the product page opens with REQUEST_CODE_BOOST_EMPTY, and a RESULT_OK from it runs
     * onBoostActivated.
     */
    private fun onBoostEmptyCtaClick(
        featureState: ListViewState.EmptyWithBoost
    ) {
        appTracker.trackEvent("PromoBoost", "ListOfLikesReceived_BoostCTAEmpty_Tap", featureState.trackingLabel)

        when {
            featureState.hasNoPhoto -> showNoPhotoDialog()
            featureState.hasNotValidPhoto -> showInvalidPhotoDialog()
            featureState.boostRemaining -> requestBoostPut()
            else -> startActivityForResult(
                router.productRoutes().productPage("NRC_BOOST", "1140"),
                REQUEST_CODE_BOOST_EMPTY
            )
        }
    }

    /**
     * The CTA label comes from the state, and the click lambda captures this featureState, so a
     * later state needs its own call to this method.
     */
    private fun showBoostEmptyState(featureState: ListViewState.EmptyWithBoost) {
        favoritesLoadRequested = false
        getBinding().flipper.displayedChild = FLIPPER_EMPTY
        appTracker.trackEvent("PromoBoost", "ListOfLikesReceived_BoostCTAEmpty_Display", featureState.trackingLabel)

        getBinding().headerId.emptyHeaderView.run {
            setTheme(R.style.BoostEmptyHeader)
            setData(
                getString(R.string.favorites_received_empty_title),
                getString(R.string.favorites_received_empty_desc_with_boost),
                featureState.buttonText
            )
            setOnClickCtaListener { onBoostEmptyCtaClick(featureState) }
        }
    }

    /**
     * Opens the same page and request code as openPassPage, but tracks only the empty-CTA event.
     */
    private fun onEmptyCtaClick() {
        appTracker.trackEvent("Activity", "ListOfLikesReceived_Empty_CTA_Click", null)
        startActivityForResult(
            router.productRoutes().productPage("PASS", "1037"),
            REQUEST_CODE_PASS
        )
    }

    /**
     * Tracks the paywall tap after the activity starts, so every caller's tap also records this
     * event.
     */
    private fun openPassPage() {
        startActivityForResult(
            router.productRoutes().productPage("PASS", "1037"),
            REQUEST_CODE_PASS
        )
        appTracker.trackEvent("intermediate_page", "TheyFavMeScreen_intermediate_tap", null)
    }

    private fun trackAndOpenPass(action: String) {
        appTracker.trackEvent("Activity", action, null)
        openPassPage()
    }

    /**
     * A RESULT_OK for REQUEST_CODE_BOOST runs onBoostActivated in onActivityResult.
     */
    private fun startBoostActivity() {
        startActivityForResult(
            router.productRoutes().productPage("NRC_BOOST", "1140"),
            REQUEST_CODE_BOOST
        )
    }

    /**
     * The outcome comes back through boostPutViewModel.liveData into onBoostPutState.
     */
    private fun requestBoostPut() {
        boostPutViewModel.activateBoost()
    }

    /**
     * Shown on the parent's fragment manager under a fixed tag.
     */
    private fun showNoPhotoDialog() {
        AddPhotoReminderFragment.create().show(parentFragmentManager, "MeBoostNoPhotoDialog")
    }

    private fun showInvalidPhotoDialog() {
        PendingPhotoReminderFragment.create().show(parentFragmentManager, "MeBoostNotValidPhotoDialog")
    }

    private fun onSingleInteractionState(state: InteractionViewState) {
        when (state) {
            is InteractionViewState.Success -> onSingleDone()
            is InteractionViewState.PaymentError -> onSingleRequiresPass()
            is InteractionViewState.SingleError -> onSinglePresentationEmpty()
        }
    }

    private fun onSingleDone() {
        interactionsViewModel.get()
    }

    private fun onSingleRequiresPass() {
        openPassPage()
    }

    /**
     * A single-interaction error changes nothing on screen.
     */
    private fun onSinglePresentationEmpty() = Unit

    /**
     * Activatable and Promo states make the button usable, and its click handler captures this
     * state. Any other state hides the button and clears boostPending. For example, if the policy
     * hid the row (boostPending true) for a Promo state while content shows, the button appears
     * right away, whatever the scroll position.
     */
    private fun updateBoostCta(state: PromoBoostState) {
        when (state) {
            is PromoBoostState.Activatable,
            is PromoBoostState.Promo -> {
                boostActivatable = true
                boostBinding.fab.setOnClickListener { onBoostCtaClick(state) }
            }

            else -> {
                boostActivatable = false
                boostPending = false
                updateBoostButton(false)
            }
        }
        if (boostPending && getBinding().flipper.displayedChild == FLIPPER_CONTENT) {
            updateBoostButton(true)
        }
    }

    /**
     * The button and its overlay always switch together. The mini display is tracked once per
     * fragment instance, because boostMiniShown is not reset when the view is destroyed.
     */
    private fun updateBoostButton(isVisible: Boolean) {
        boostBinding.fab.run {
            visibility = if (isVisible) View.VISIBLE else View.GONE
        }
        boostBinding.overlayView.run {
            visibility = if (!isVisible) View.GONE else View.VISIBLE
        }
        if (isVisible && !boostMiniShown) {
            appTracker.trackEvent("PromoBoost", "ListOfLikesReceived_BoostCTA_Display", "Mini")
            boostMiniShown = true
        }
    }

    /**
     * The button starts shrunk. The first tap only extends it and tracks the confirmed display
     * once. A tap while extended runs handleBoostClick with the state captured in updateBoostCta.
     */
    private fun onBoostCtaClick(state: PromoBoostState) {
        when {
            boostBinding.fab.isExtended -> {
                appTracker.trackEvent("PromoBoost", "ListOfLikesReceived_BoostCTA_Tap", "Confirmed")
                handleBoostClick(state)
            }

            else -> {
                appTracker.trackEvent("PromoBoost", "ListOfLikesReceived_BoostCTA_Tap", "Mini")
                boostBinding.fab.extend()
                if (!boostCtaShown) {
                    appTracker.trackEvent("PromoBoost", "ListOfLikesReceived_BoostCTA_Display", "Confirmed")
                    boostCtaShown = true
                }
            }
        }
    }

    /**
     * True while the last bound state was Activatable or Promo. The scroll listener shows the
     * button only when this is true.
     */
    private var boostActivatable = false

    /**
     * Set when the policy hides the promotion row, so the button shows on content without waiting
     * for a scroll. Only a state that is not actionable clears it.
     */
    private var boostPending = false

    /**
     * Makes sure the confirmed display is tracked only once.
     */
    private var boostCtaShown = false

    private var boostMiniShown = false

    /**
     * Runs for a successful put and for RESULT_OK from either boost product page. It broadcasts
     * BOOST_ACTIVATED, then reloads both the boost state and the favorites. The snackbar is
     * skipped when there is no parent fragment or the parent has no view.
     */
    private fun onBoostActivated() {
        context?.sendBroadcast(Intent(BOOST_ACTIVATED))
        boostGetViewModel.get()
        interactionsViewModel.get()
        parentFragment?.view?.let { view ->
            Snackbar.make(view, R.string.boost_activated, Snackbar.LENGTH_SHORT)
                .applyAccentStyle()
                .moveToTop()
                .show()
        }
    }

    /**
     * States other than Success are ignored.
     */
    private fun onBoostPutState(state: ActivateBoostViewState) {
        val activated = state is ActivateBoostViewState.Success
        if (activated) onBoostActivated()
    }

    /**
     * NoPromoState only empties the row. lastViewState and the button fields keep their values.
     */
    private fun onBoostViewState(state: PromoBoostState) = when (state) {
        is PromoBoostState.NoPromoState -> clearBoostItems()
        else -> renderBoostState(state)
    }

    private fun clearBoostItems() {
        promoBoostAdapter.submitList(emptyList())
    }

    private fun renderBoostState(state: PromoBoostState) {
        lastViewState = state
        bindBoostPromotion(state)
    }

    /**
     * Picks the remote key by state type: Activated and Activatable each have a key, and any other
     * state, such as Promo, uses the promo key. When the policy allows, the row gets exactly one
     * item; otherwise the row is emptied and the button is marked pending.
     */
    private fun bindBoostPromotion(state: PromoBoostState) {
        val remoteKey = when (state) {
            is PromoBoostState.Activated -> "activated_state_promo_boost"
            is PromoBoostState.Activatable -> "activatable_state_promo_boost"
            else -> "promo_state_promo_boost"
        }
        if (promoBoostRule.shouldShowPromotion(remoteKey)) {
            promoBoostAdapter.submitList(listOf(state))
        } else {
            promoBoostAdapter.submitList(emptyList())
            boostPending = true
        }
        updateBoostCta(state)
    }

    /**
     * Sends each state to its screen handler. Each handler also ends the guard used by
     * loadFavoritesOnce.
     */
    private fun onFavoritesState(value: ListViewState) {
        when (value) {
            is ListViewState.List -> showContent(value)
            is ListViewState.Empty -> showEmptyState(value)
            is ListViewState.EmptyWithBoost -> showBoostEmptyState(value)
            is ListViewState.PaymentWithList -> showIntermediate(value)
            is ListViewState.ErrorState -> showErrorState()
        }
    }

    /**
     * Fills the blurred list with the state's message and members, behind the payment CTA.
     */
    private fun showIntermediate(value: ListViewState.PaymentWithList) {
        favoritesLoadRequested = false
        getBinding().flipper.displayedChild = FLIPPER_INTERMEDIATE
        blurredAdapter.updateMembers(value.message, value.memberList.members)
        appTracker.trackEvent("intermediate_page", "TheyFavMeScreen_intermediate_screen")
    }

    /**
     * The promotion row comes before the members, so a present promotion takes position 0. With
     * isolateViewTypes false, both adapters share one view-type space and view pool.
     */
    private fun setupRecyclerView() {
        getBinding().membersListId.run {
            adapter = ConcatAdapter(
                ConcatAdapter.Config.Builder()
                    .setIsolateViewTypes(false)
                    .build(),
                promoBoostAdapter,
                listAdapter
            )
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val layoutManager = recyclerView.layoutManager
                    if (layoutManager is LinearLayoutManager) {
                        val linear: LinearLayoutManager = layoutManager
                        val visibleCount = linear.childCount
                        val totalCount = linear.itemCount
                        val firstVisible = linear.findFirstVisibleItemPosition()
                        // For example, with 5 visible, first visible 12 and 22 in total, 5*2+12 =
                        // 22 >= 22, so one page is requested. When no item is visible,
                        // firstVisible is -1 and nothing is requested.
                        if (!loading && hasNoResults.not()) {
                            // request the next page once less than two screens of items remain
                            if (visibleCount * 2 + firstVisible >= totalCount && firstVisible >= 0) {
                                loading = true
                                interactionsViewModel.onListEnded()
                            }
                        }
                        // Unless a button is pending, it shows only once position 0 has scrolled
                        // off. For example, firstVisible 0 hides it.
                        if (boostPending.not()) {
                            updateBoostButton(boostActivatable && firstVisible > 0)
                        }
                    }
                }
            })
        }
    }

    /**
     * Gives the paywall view the adapter that showIntermediate fills.
     */
    private fun setupBlurredList() {
        getBinding().paymentWithId.blurredMemberListAdapter = blurredAdapter
    }

    /**
     * Only EmptyFeedFragment children get a listener, and it only tracks the tap.
     */
    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        if (childFragment is EmptyFeedFragment) {
            childFragment.setClickListener(object : EmptyFeedClickListener {
                override fun onClick() {
                    appTracker.trackEvent("Activity", "ListOfLikesReceived_Empty_Tap_Online")
                }
            })
        }
    }

    /**
     * A PASS return invalidates the store whatever the result code. The two boost codes act only
     * on RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            requestCode == REQUEST_CODE_PASS -> {
                interactionsViewModel.invalidatePagedStore()
            }

            requestCode == REQUEST_CODE_BOOST && resultCode == Activity.RESULT_OK -> {
                onBoostActivated()
            }

            requestCode == REQUEST_CODE_BOOST_EMPTY && resultCode == Activity.RESULT_OK -> {
                onBoostActivated()
            }
        }
    }

    /**
     * Cleared before the view is torn down, so boostBinding cannot be used after this point.
     */
    override fun onDestroyView() {
        _boostBinding = null
        super.onDestroyView()
    }

    /**
     * Asks the host to refresh, then loads favorites unless a load is already pending.
     */
    override fun onResume() {
        super.onResume()
        lifecycleListener?.onRefresh()
        loadFavoritesOnce()
    }

    /**
     * The block observer is only registered while the fragment is started. onStop removes the same
     * instance.
     */
    override fun onStart() {
        super.onStart()
        blockStore.addObserver(observerCallback)
    }

    override fun onStop() {
        blockStore.removeObserver(observerCallback)
        super.onStop()
    }

    /**
     * Binds the boost button from this fragment's own root. All three observers use
     * viewLifecycleOwner, so a recreated view subscribes again without duplicates.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _boostBinding = PromotionFabBinding.bind(getBinding().root)
        interactionsViewModel.state.observe(viewLifecycleOwner) { state ->
            onFavoritesState(state)
        }
        boostGetViewModel.liveData.observe(viewLifecycleOwner) { state ->
            onBoostViewState(state)
        }
        boostPutViewModel.liveData.observe(viewLifecycleOwner) { state ->
            onBoostPutState(state)
        }
        getBinding().membersListId.run {
            // Only the next List state clears the spinner, in showContent.
            setOnRefreshListener {
                interactionsViewModel.invalidatePagedStore()
            }
            setColorSchemeResources(R.color.swipe_refresh)
        }

        // Starts shrunk, so the first tap only extends it (see onBoostCtaClick).
        boostBinding.fab.shrink()

        getBinding().errorId.run {
            // Calls get directly, without the once-only guard, and shows the loading child itself.
            setOnErrorButtonClickListener {
                interactionsViewModel.get()
                getBinding().flipper.displayedChild = FLIPPER_LOADING
            }
        }

        getBinding().paymentWithId.run {
            setPaymentButtonOnClickListener {
                trackAndOpenPass("ListOfLikesReceived_Cta_Tap")
            }
        }

        setupRecyclerView()
        setupBlurredList()

        getBinding().paymentWithId.setPaymentCta(resources.getString(R.string.payment_cta_title_like))
        // The == true comparison treats any value other than true as off. With the flag off, no
        // boost state is fetched here.
        if (remoteConfig.forNamespace("feature-flip").getBoolean("promo_boost_lists") == true) {
            boostGetViewModel.get()
        }
    }

    /**
     * Request codes tell the three product-page launches apart in onActivityResult. The FLIPPER
     * values are displayedChild indexes and must match the order of the flipper's children.
     */
    companion object {

        /**
         * Action of the broadcast sent by onBoostActivated.
         */
        private const val BOOST_ACTIVATED = "net.jalvivia.android.action.BOOST_ACTIVATED"

        private const val REQUEST_CODE_PASS = 18

        private const val REQUEST_CODE_BOOST = 22

        private const val REQUEST_CODE_BOOST_EMPTY = 27

        private const val FLIPPER_LOADING = 0

        private const val FLIPPER_EMPTY = 1

        private const val FLIPPER_ERROR = 2

        private const val FLIPPER_INTERMEDIATE = 3

        private const val FLIPPER_CONTENT = 4
    }
}
