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
import net.jalvivia.android.activities.empty.feed.EmptyFeedListener
import net.jalvivia.android.activities.list.favorites.R
import net.jalvivia.android.activities.list.favorites.common.presenter.FavoritesViewState
import net.jalvivia.android.activities.list.favorites.databinding.FragmentFavoritesReceivedListBinding
import net.jalvivia.android.activities.lists.boost.promotion.PromoBoostListener
import net.jalvivia.android.activities.lists.boost.promotion.PromoBoostRule
import net.jalvivia.android.activities.lists.boost.promotion.databinding.PromotionFabBinding
import net.jalvivia.android.activities.lists.boost.promotion.get.PromoBoostState
import net.jalvivia.android.activities.lists.boost.promotion.get.PromoBoostViewModel
import net.jalvivia.android.activities.lists.boost.promotion.get.view.PromoBoostAdapter
import net.jalvivia.android.activities.lists.boost.promotion.put.ActivateBoostState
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

class ReceivedFavoritesFragment(
    private val appTracker: AppTracker,
    private val unblockInteractor: UnblockInteractor,
    private val blockStore: BlockStore,
    private val countersStoreInvalidator: CountersStoreInvalidator,
    private val router: AppRouter,
    private val singleInteractionFactory: SingleInteractionFactory,
    private val remoteConfig: RemoteConfig,
    private val promoBoostRule: PromoBoostRule,
    viewModelFactory: () -> ViewModelProvider.Factory,
) : ViewBindingFragment<FragmentFavoritesReceivedListBinding>(FragmentFavoritesReceivedListBinding::inflate), MemberListener {

    private val promoBoostAdapter by lazy { PromoBoostAdapter(promoBoostListener) }

    private val listAdapter by lazy { MemberListAdapter(Glide.with(this), this) }

    private val blurredAdapter by lazy { TitledMemberListAdapter(this) }

    private val interactionsViewModel by createViewModelLazy(FavoritesReceivedListViewModel::class, { this.viewModelStore }, viewModelFactory)

    private val boostGetViewModel by createViewModelLazy(PromoBoostViewModel::class, { this.viewModelStore }, viewModelFactory)

    private val boostPutViewModel by createViewModelLazy(ActivateBoostViewModel::class, { this.viewModelStore }, viewModelFactory)

    private var loading = false

    private var hasNoResults = false

    private var favoritesLoadRequested = false

    private var lastViewState: PromoBoostState? = null

    private var _boostBinding: PromotionFabBinding? = null

    /**
     * Valid only between onViewCreated and onDestroyView. Any access outside that window throws.
     */
    private val boostBinding: PromotionFabBinding
        get() = _boostBinding!!

    private var lifecycleListener: ReceivedListActions? = null

    /**
     * Lazy so the same lambda instance goes to both registerListener and unregisterListener; a
     * fresh lambda on each call would not match the registered one and could not be removed.
     */
    private val observerCallback by lazy { { interactionsViewModel.invalidatePagedStore() } }

    private val promoBoostListener: PromoBoostListener = object : PromoBoostListener {

        override fun onActivateClick() {
            requestBoostPut()
        }

        override fun onCloseClick(label: String, state: String) {
            // Recording the closed state and reloading lets the rule decide whether the banner
            // comes back.
            appTracker.track("PromoBoost", "ListOfLikesReceived_BoostBannerClose_Tap", label)
            promoBoostRule.recordPromotion(state)
            boostGetViewModel.load()
        }

        override fun onNotValidPhotoClick() {
            showInvalidPhotoDialog()
        }

        override fun onDisplayed(label: String) {
            appTracker.track("PromoBoost", "ListOfLikesReceived_BoostBanner_Display", label)
        }

        override fun onClick(label: String) {
            appTracker.track("PromoBoost", "ListOfLikesReceived_BoostBanner_Tap", label)
        }

        override fun onBuyBoostClick() {
            startBoostActivity()
        }

        override fun onNoPhotoClick() {
            showNoPhotoDialog()
        }
    }

    override fun onMemberClick() {
        trackAndOpenPass("ListOfLikesReceived_Card_Tap")
    }

    override fun onHideClick(event: MemberEvent) {
        appTracker.track("Activity", "ListOfLikesReceived_Like_Tap", null as String?)
        // A new controller is created on each tap, and its state is observed for the view's
        // lifetime. Success reloads the list, and NeedsPass opens the pass page.
        singleInteractionFactory.create(InteractionType.FAVORITE, this).also { controller ->
            controller.state.observe(viewLifecycleOwner) { state ->
                onSingleInteractionState(state)
            }
            controller.interactor.execute(event.memberId, "FAV")
        }
    }

    override fun onReportClick(event: MemberEvent) {
        appTracker.track("Activity", "ListOfLikesSent_Message_Tap", null as String?)
        startActivity(
            router.conversationRoutes().conversation(
                memberId = event.memberId,
                trafficium = "FAV",
                sourcePage = "1061"
            )
        )
    }

    override fun onLikeClick(event: MemberEvent) {
        val action = when (event.status) {
            MemberStatus.SUSPENDED -> "ListOfLikesReceived_MemberClosedByUser_Tap"
            MemberStatus.BLOCKED -> "ListOfLikesReceived_Scammer_Tap"
            else -> "ListOfLikesReceived_Card_Tap"
        }
        appTracker.track("Activity", action, null as String?)
        startActivity(
            router.profileRoutes().display(
                memberId = event.memberId,
                trafficium = "FAV"
            )
        )
    }

    override fun onUnblockClick(event: MemberEvent) {
        unblockInteractor.unblock(event.memberId)
    }

    private fun showEmptyState(value: FavoritesViewState.Empty) {
        favoritesLoadRequested = false
        binding.flipper.displayedChild = FLIPPER_EMPTY
        appTracker.track("Activity", "ListOfLikesReceived_Empty_Display")
        binding.headerBinding.header.run {
            setTheme(R.style.FavoritesEmptyHeader)
            setData(
                getString(R.string.favorites_received_empty_title),
                getString(R.string.favorites_received_empty_desc),
                if (value.withPayment) getString(R.string.favorites_received_empty_cta) else null
            )
            setOnClickCtaListener { onEmptyCtaClick() }
        }
    }

    private fun showContent(value: FavoritesViewState.Content) {
        favoritesLoadRequested = false
        loading = false
        binding.membersList.isRefreshing = false
        // A NONE load state means no further pages, and the scroll listener stops requesting them.
        hasNoResults = (value.memberList.loadState == MemberListLoadState.NONE)
        if (binding.flipper.displayedChild != FLIPPER_CONTENT) {
            binding.flipper.displayedChild = FLIPPER_CONTENT
            appTracker.track("Activity", "ListOfLikesReceived_Display", null as String?)
        }

        listAdapter.submitItems(value.memberList.members)
        countersStoreInvalidator.invalidate(CounterType.FAVORITES)
        // Runs after the flipper has switched to FLIPPER_CONTENT, so a pending fab can now become
        // visible.
        lastViewState?.let(::bindBoostPromotion)
    }

    private fun showErrorState() {
        favoritesLoadRequested = false
        binding.flipper.displayedChild = FLIPPER_ERROR
    }

    private fun loadFavoritesOnce() {
        // onResume calls this on every resume. Every state handler except InteractionViewState
        // handling clears the flag, so a new load starts only after the previous one has produced
        // a state.
        if (favoritesLoadRequested) return
        favoritesLoadRequested = true
        interactionsViewModel.loadMembers()
        // Counts members only, not the banner. A reload with members already shown keeps them on
        // screen instead of flipping to the loading child.
        if (listAdapter.itemCount == 0) {
            binding.flipper.displayedChild = FLIPPER_LOADING
        }
    }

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

    fun setLifecycleListener(listener: ReceivedListActions?) {
        lifecycleListener = listener
    }

    private fun onBoostEmptyCtaClick(
        featureState: FavoritesViewState.FeatureEmptyState
    ) {
        appTracker.track("PromoBoost", "ListOfLikesReceived_BoostCTAEmpty_Tap", featureState.trackingLabel)

        // Same precedence as handleBoostClick. With a pass, the boost is activated directly.
        // Otherwise the purchase page opens, and its result comes back under
        // REQUEST_CODE_BOOST_EMPTY.
        when {
            featureState.hasNoPhoto -> showNoPhotoDialog()
            featureState.hasNotValidPhoto -> showInvalidPhotoDialog()
            featureState.hasPass -> requestBoostPut()
            else -> startActivityForResult(
                router.productRoutes().page(
                    productTypeCode = "NRC_BOOST",
                    eventPrefix = "1140"
                ),
                REQUEST_CODE_BOOST_EMPTY
            )
        }
    }

    private fun showBoostEmptyState(featureState: FavoritesViewState.FeatureEmptyState) {
        favoritesLoadRequested = false
        binding.flipper.displayedChild = FLIPPER_EMPTY
        appTracker.track("PromoBoost", "ListOfLikesReceived_BoostCTAEmpty_Display", featureState.trackingLabel)

        binding.headerBinding.header.run {
            setTheme(R.style.BoostEmptyHeader)
            setData(
                getString(R.string.favorites_received_empty_title),
                getString(R.string.favorites_received_empty_desc_with_boost),
                featureState.buttonText
            )
            setOnClickCtaListener { onBoostEmptyCtaClick(featureState) }
        }
    }

    private fun onEmptyCtaClick() {
        appTracker.track("Activity", "ListOfLikesReceived_Empty_CTA_Click", null as String?)
        startActivityForResult(
            router.productRoutes().page(
                productTypeCode = "PASS",
                eventPrefix = "1037"
            ),
            REQUEST_CODE_PASS
        )
    }

    private fun openPassPage() {
        startActivityForResult(
            router.productRoutes().page(
                productTypeCode = "PASS",
                eventPrefix = "1037"
            ),
            REQUEST_CODE_PASS
        )
        appTracker.track("intermediate_page", "TheyFavMeScreen_intermediate_tap", null as String?)
    }

    private fun trackAndOpenPass(action: String) {
        appTracker.track("Activity", action, null as String?)
        openPassPage()
    }

    private fun startBoostActivity() {
        startActivityForResult(
            router.productRoutes().page(
                productTypeCode = "NRC_BOOST",
                eventPrefix = "1140"
            ),
            REQUEST_CODE_BOOST
        )
    }

    private fun requestBoostPut() {
        boostPutViewModel.activate()
    }

    private fun showNoPhotoDialog() {
        AddPhotoReminderFragment.newInstance().show(parentFragmentManager, "MeBoostNoPhotoDialog")
    }

    private fun showInvalidPhotoDialog() {
        PendingPhotoReminderFragment.newInstance().show(parentFragmentManager, "MeBoostNotValidPhotoDialog")
    }

    private fun onSingleInteractionState(state: InteractionViewState) {
        when (state) {
            is InteractionViewState.Success -> onSingleDone()
            is InteractionViewState.NeedsPass -> onSingleRequiresPass()
            is InteractionViewState.Error -> onSinglePresentationEmpty()
        }
    }

    private fun onSingleDone() {
        interactionsViewModel.loadMembers()
    }

    private fun onSingleRequiresPass() {
        openPassPage()
    }

    private fun onSinglePresentationEmpty() = Unit

    private fun updateBoostCta(state: PromoBoostState) {
        when (state) {
            is PromoBoostState.Activatable,
            is PromoBoostState.Promo -> {
                boostActivatable = true
                boostBinding.fabBoost.setOnClickListener { onBoostCtaClick(state) }
            }

            else -> {
                boostActivatable = false
                boostPending = false
                updateBoostButton(false)
            }
        }
        // A pending fab is shown only over content. If the flipper is on another child,
        // showContent calls bindBoostPromotion again through lastViewState and this check runs
        // once more.
        if (boostPending && binding.flipper.displayedChild == FLIPPER_CONTENT) {
            updateBoostButton(true)
        }
    }

    private fun updateBoostButton(isVisible: Boolean) {
        boostBinding.fabBoost.run {
            visibility = if (isVisible) View.VISIBLE else View.GONE
        }
        boostBinding.boostGradient.run {
            visibility = if (!isVisible) View.GONE else View.VISIBLE
        }
        // Like boostCtaShown, this display event is sent at most once per fragment instance.
        if (isVisible && !boostMiniShown) {
            appTracker.track("PromoBoost", "ListOfVisits_BoostCTA_Display", "Mini")
            boostMiniShown = true
        }
    }

    private fun onBoostCtaClick(state: PromoBoostState) {
        when {
            // Two-step CTA. A tap on the collapsed fab only extends it and tracks "Mini". The
            // boost action runs only on a tap while it is already extended.
            boostBinding.fabBoost.isExtended -> {
                appTracker.track("PromoBoost", "ListOfLikesReceived_BoostCTA_Tap", "Confirmed")
                handleBoostClick(state)
            }

            else -> {
                appTracker.track("PromoBoost", "ListOfLikesReceived_BoostCTA_Tap", "Mini")
                boostBinding.fabBoost.extend()
                // Tracked at most once per fragment instance. The flag is not reset when the view
                // is destroyed.
                if (!boostCtaShown) {
                    appTracker.track("PromoBoost", "ListOfLikesReceived_BoostCTA_Display", "Confirmed")
                    boostCtaShown = true
                }
            }
        }
    }

    private var boostActivatable = false

    private var boostPending = false

    private var boostCtaShown = false

    private var boostMiniShown = false

    private fun onBoostActivated() {
        context?.sendBroadcast(Intent(BOOST_ACTIVATED))
        boostGetViewModel.load()
        interactionsViewModel.loadMembers()
        // The snackbar needs the parent fragment's view and is skipped when there is none. The
        // broadcast is skipped when the fragment has no context.
        parentFragment?.view?.let { view ->
            Snackbar.make(view, R.string.boost_activated, Snackbar.LENGTH_SHORT)
                .applyAccentStyle()
                .moveToTop()
                .show()
        }
    }

    private fun onBoostPutState(state: ActivateBoostState) {
        val activated = state is ActivateBoostState.Activated
        // Every state other than Activated is ignored here.
        if (activated) onBoostActivated()
    }

    private fun onBoostViewState(state: PromoBoostState) = when (state) {
        is PromoBoostState.Hidden -> clearBoostItems()
        else -> renderBoostState(state)
    }

    private fun clearBoostItems() {
        promoBoostAdapter.submitItems(emptyList())
    }

    private fun renderBoostState(state: PromoBoostState) {
        // Only non-Hidden states are kept. Hidden empties the banner without touching this value
        // or the fab flags.
        lastViewState = state
        bindBoostPromotion(state)
    }

    private fun bindBoostPromotion(state: PromoBoostState) {
        val remoteKey = when (state) {
            is PromoBoostState.Activated -> "activated_state_promo_boost"
            is PromoBoostState.Activatable -> "activatable_state_promo_boost"
            else -> "promo_state_promo_boost"
        }
        // Activated and Activatable each have their own key. Every other state shares the promo
        // key.
        if (promoBoostRule.shouldShowBanner(remoteKey)) {
            promoBoostAdapter.submitItems(listOf(state))
        } else {
            promoBoostAdapter.submitItems(emptyList())
            // The banner is suppressed by the rule, so the fab stands in for it. It stays shown
            // while content is displayed, and scrolling no longer toggles it.
            boostPending = true
        }
        updateBoostCta(state)
    }

    private fun onFavoritesState(value: FavoritesViewState) {
        when (value) {
            is FavoritesViewState.Content -> showContent(value)
            is FavoritesViewState.Empty -> showEmptyState(value)
            is FavoritesViewState.FeatureEmptyState -> showBoostEmptyState(value)
            is FavoritesViewState.Intermediate -> showIntermediate(value)
            is FavoritesViewState.Error -> showErrorState()
        }
    }

    private fun showIntermediate(value: FavoritesViewState.Intermediate) {
        favoritesLoadRequested = false
        binding.flipper.displayedChild = FLIPPER_INTERMEDIATE
        blurredAdapter.updateMembers(value.message, value.memberList.members)
        appTracker.track("intermediate_page", "TheyFavMeScreen_intermediate_screen")
    }

    private fun setupRecyclerView() {
        binding.membersList.run {
            // The banner adapter comes first, so it takes position 0. With isolateViewTypes false,
            // view types are shared across both adapters, so their view type values must not
            // collide.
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
                        if (!loading && hasNoResults.not()) {
                            // request the next page once less than two screens of items remain
                            if (visibleCount * 2 + firstVisible >= totalCount && firstVisible >= 0) {
                                // Set before onListEnded so later scroll callbacks do not request
                                // the same page again. Only showContent clears it.
                                loading = true
                                interactionsViewModel.onListEnded()
                            }
                        }
                        if (boostPending.not()) {
                            // Position 0 is the banner, or the first member when the banner is
                            // empty. The fab appears only once that row has scrolled off. While
                            // boostPending is set, scrolling leaves the fab as updateBoostCta left
                            // it.
                            updateBoostButton(boostActivatable && firstVisible > 0)
                        }
                    }
                }
            })
        }
    }

    private fun setupBlurredList() {
        binding.paymentList.setBlurredMemberListAdapter(blurredAdapter)
    }

    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        if (childFragment is EmptyFeedFragment) {
            childFragment.setListener(object : EmptyFeedListener {
                override fun onClick() {
                    appTracker.track("Activity", "ListOfLikesReceived_Empty_Tap_Online")
                }
            })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // Reloads whatever the result code is, unlike the boost codes, which require
            // RESULT_OK.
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

    override fun onDestroyView() {
        // Cleared so the binding does not outlive the view. Later access throws instead of
        // touching stale views.
        _boostBinding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        lifecycleListener?.onRefresh()
        loadFavoritesOnce()
    }

    override fun onStart() {
        super.onStart()
        // Block changes invalidate the paged store only while the fragment is started.
        blockStore.registerListener(observerCallback)
    }

    override fun onStop() {
        blockStore.unregisterListener(observerCallback)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fab views live in the fragment's own root layout. The binding must exist before the
        // shrink below and before any boost state reaches updateBoostCta.
        _boostBinding = PromotionFabBinding.bind(binding.root)
        interactionsViewModel.state.observe(viewLifecycleOwner) { state ->
            onFavoritesState(state)
        }
        boostGetViewModel.state.observe(viewLifecycleOwner) { state ->
            onBoostViewState(state)
        }
        boostPutViewModel.state.observe(viewLifecycleOwner) { state ->
            onBoostPutState(state)
        }
        binding.membersList.run {
            setOnRefreshListener {
                // The refresh spinner is cleared only in showContent.
                interactionsViewModel.invalidatePagedStore()
            }
            setColorSchemeResources(R.color.swipe_refresh)
        }

        // The fab starts collapsed, so the first tap only expands it (see onBoostCtaClick).
        boostBinding.fabBoost.shrink()

        binding.errorList.run {
            setOnErrorButtonClickListener {
                interactionsViewModel.loadMembers()
                // Bypasses loadFavoritesOnce, so favoritesLoadRequested is left as it is.
                binding.flipper.displayedChild = FLIPPER_LOADING
            }
        }

        binding.paymentList.run {
            setPaymentButtonOnClickListener {
                trackAndOpenPass("ListOfLikesReceived_Cta_Tap")
            }
        }

        setupRecyclerView()
        setupBlurredList()

        binding.paymentList.setPaymentCta(resources.getString(R.string.payment_cta_title_like))
        // Only an explicit true loads boost state. Otherwise no banner is rendered and
        // boostActivatable stays false, so the fab stays hidden.
        if (remoteConfig.getSection("feature-flip").getBoolean("promo_boost_lists") == true) {
            boostGetViewModel.load()
        }
    }

    companion object {

        private const val BOOST_ACTIVATED = "net.jalvivia.android.action.BOOST_ACTIVATED"

        /**
         * Request codes tell results apart in onActivityResult and must stay distinct.
         */
        private const val REQUEST_CODE_PASS = 18

        private const val REQUEST_CODE_BOOST = 22

        private const val REQUEST_CODE_BOOST_EMPTY = 27

        /**
         * Child indices of the flipper. They must follow the order of its children in the layout.
         */
        private const val FLIPPER_LOADING = 0

        private const val FLIPPER_EMPTY = 1

        private const val FLIPPER_ERROR = 2

        private const val FLIPPER_INTERMEDIATE = 3

        private const val FLIPPER_CONTENT = 4
    }
}
