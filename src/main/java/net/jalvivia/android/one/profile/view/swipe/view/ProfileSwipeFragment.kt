/*
 * Shows a stack of member cards that the user likes or dislikes by swiping, together with the
 * pages and layers that come with it: error, empty, pass promo, onboarding, nudge,
 * previous-profile tooltip and call badges. The view model's SwipeViewState chooses the page shown
 * by the view switcher vs. The gesture view reports swipes through the inner SwipeListener, and
 * buttons in child fragments reach the same favMember and dislikeMember paths. Those paths raise a
 * swipe counter, report the rating and may show a banner or an ad hint. The rating LiveData then
 * offers the previous-profile button on Rated or loads a nudge layer on Unrated, and a counter of
 * 10 loads the call badges layer. Interactions chosen while the fragment is hidden wait in
 * pendingInteractions and are replayed as an animated swipe once it is shown again.
 */
package net.jalvivia.android.one.profile.view.swipe.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import java.time.Duration
import java.time.Instant
import net.jalvivia.android.advertising.AdvertisingViewModel
import net.jalvivia.android.app.onboarding.OnboardingRule
import net.jalvivia.android.categories.theming.ThemingCategory
import net.jalvivia.android.common.advertising.AdvertisingFactory
import net.jalvivia.android.common.advertising.AdvertisingListener
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.common.profile.interactions.ProfileInteractionsActions
import net.jalvivia.android.common.sending.message.validation.notification.ValidationNotifier
import net.jalvivia.android.design.coachmark.CoachMark
import net.jalvivia.android.inbox.send.message.SendMessageViewModel
import net.jalvivia.android.inbox.send.message.core.SendMessage
import net.jalvivia.android.inbox.send.message.core.SendMessageViewState as SendMessageState
import net.jalvivia.android.members.interactions.single.SingleInteractionController
import net.jalvivia.android.one.profile.view.call.badges.layer.CallBadgesLayerDialog
import net.jalvivia.android.one.profile.view.call.badges.layer.CallBadgesLayerListener
import net.jalvivia.android.one.profile.view.call.badges.layer.CallBadgesLayerState
import net.jalvivia.android.one.profile.view.call.badges.layer.get.BadgesGetViewModel
import net.jalvivia.android.one.profile.view.call.badges.layer.get.presentation.CallBadgesGetState
import net.jalvivia.android.one.profile.view.call.badges.layer.get.presentation.CallBadgesViewData
import net.jalvivia.android.one.profile.view.call.badges.layer.put.ActivateCallBadgesViewModel
import net.jalvivia.android.one.profile.view.member.MemberInfo
import net.jalvivia.android.one.profile.view.member.MemberInfoListener
import net.jalvivia.android.one.profile.view.member.MemberNavigator
import net.jalvivia.android.one.profile.view.member.MemberView
import net.jalvivia.android.one.profile.view.member.NudgeListener
import net.jalvivia.android.one.profile.view.member.view.OneProfileViewMemberFragment
import net.jalvivia.android.one.profile.view.member.view.ProfileSwipeMemberFragment as OneProfileViewTitleFragment
import net.jalvivia.android.one.profile.view.nudge.to.init.NudgeToInitConfirmListener
import net.jalvivia.android.one.profile.view.nudge.to.init.NudgeToInitFragment
import net.jalvivia.android.one.profile.view.nudge.to.init.NudgeToInitTextListener
import net.jalvivia.android.one.profile.view.nudge.to.init.NudgeToInitViewModel
import net.jalvivia.android.one.profile.view.nudge.to.init.presentation.NudgeToInitViewState as NudgeToInitState
import net.jalvivia.android.one.profile.view.nudge.to.init.presentation.NudgeToInitViewState.NoRights as NudgeToInitNoRights
import net.jalvivia.android.one.profile.view.nudge.to.init.presentation.NudgeToInitViewState.Rights as NudgeToInitRights
import net.jalvivia.android.one.profile.view.pass.promo.PassPromoFragment
import net.jalvivia.android.one.profile.view.pass.promo.PassPromoListener
import net.jalvivia.android.one.profile.view.pass.promo.PassPromoViewModel
import net.jalvivia.android.one.profile.view.pass.promo.presentation.PassPromoState
import net.jalvivia.android.one.profile.view.previous.profile.PreviousProfilePreferences
import net.jalvivia.android.one.profile.view.previous.profile.PreviousProfileViewModel
import net.jalvivia.android.one.profile.view.previous.profile.payment.listeners.PreviousProfilePaymentListener
import net.jalvivia.android.one.profile.view.previous.profile.presentation.PreviousProfileState
import net.jalvivia.android.one.profile.view.previous.profile.view.tooltip.presentation.PreviousProfileTooltipViewData
import net.jalvivia.android.one.profile.view.swipe.R
import net.jalvivia.android.one.profile.view.swipe.GetOneProfileViewSwipeViewModel
import net.jalvivia.android.one.profile.view.swipe.databinding.FragmentOneProfileViewSwipeBinding
import net.jalvivia.android.one.profile.view.swipe.presentation.SwipeItem
import net.jalvivia.android.one.profile.view.swipe.presentation.SwipeMembersViewData
import net.jalvivia.android.one.profile.view.swipe.presentation.SwipeViewState
import net.jalvivia.android.profile.swiperating.core.ProfileSwipeRatingInteractor
import net.jalvivia.android.profile.swiperating.presentation.SwipeRatingPresentation
import net.jalvivia.android.profileswipe.theming.TitleInteractionListener
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.snackbar.applyAccentStyle
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.remoteconfig.RemoteConfig
import timber.log.Timber

/**
 * Subclasses supply the tracker, remote config, router, ad factory and interaction controllers
 * through the abstract getters. The constructor brings in the shared state objects and the rating
 * LiveData. The class implements the listener interfaces of its own child fragments and dialogs,
 * and onAttachFragment hands this instance to each child as it attaches.
 */
abstract class ProfileSwipeFragment(
    private val previousProfileTooltipState: PreviousProfilePreferences,
    private val profileRatingLiveData: LiveData<SwipeRatingPresentation>,
    private val callBadgesLayerState: CallBadgesLayerState,
    category: ThemingCategory,
    viewModelFactory: ViewModelProvider.Factory,
    private val onboardingRule: OnboardingRule
) : ViewBindingFragment<FragmentOneProfileViewSwipeBinding>(FragmentOneProfileViewSwipeBinding::inflate), MemberView, ProfileInteractionsActions, TitleInteractionListener, NudgeListener, MemberInfoListener, PreviousProfilePaymentListener, CallBadgesLayerListener, MemberNavigator, PassPromoListener {

    /**
     * Null when the fragment has no arguments or argumentsFor got no aboId.
     */
    private val aboIdArg: String? by lazy { arguments?.getString(ABO_ID_ARG) }
    /**
     * Read once from the category and sent with every rating report and every interaction report.
     */
    private val categoryName: String = category.code
    /**
     * Holds the tooltip currently on screen, if any. Each like, each dislike and onPause dismiss
     * it, so it does not stay over a card that has moved on.
     */
    private var coachMark: CoachMark? = null
    /**
     * Scoped to this fragment and built through the injected factory, like the other view models
     * below.
     */
    private val viewModel: GetOneProfileViewSwipeViewModel by viewModels { viewModelFactory }
    /**
     * Created in onViewCreated. Any swipe, hidden-state or lookup path that runs before that
     * throws, because the property is lateinit.
     */
    lateinit var fragmentPagerAdapter: SwipeMembersPagerAdapter
    /**
     * Set to the inverse of isHidden from PreviousProfileState.Result. onNudgeDismissed uses it to
     * choose between inserting a payment card and skipping straight to a reload.
     */
    var fromPreviousProfile: Boolean = false
    private val previousProfileViewModel: PreviousProfileViewModel by viewModels { viewModelFactory }
    private val callBadgesGetViewModel: BadgesGetViewModel by viewModels { viewModelFactory }
    private val callBadgesPutViewModel: ActivateCallBadgesViewModel by viewModels { viewModelFactory }
    /**
     * Keeps only the latest queued choice, so a newer click replaces an older one. onHiddenChanged
     * clears it only when the current card still has the same aboId.
     */
    var pendingInteractions: ProfileInteractionsHolder? = null
    /**
     * Center of the title icon, read when the previous-profile state arrives. While it is null,
     * showPreviousProfileTooltip shows nothing.
     */
    var tooltipPosition: Pair<Int, Int>? = null
    /**
     * Stays null until the first cards are shown. trackInteraction compares against it and resets
     * it on each call.
     */
    private var lastInteractionTime: Instant? = null
    /**
     * Collects every MemberInfo reported by member child fragments. Lookups use firstOrNull by
     * aboId, so the earliest entry for a member wins when the same member is reported twice.
     */
    private val memberInfos = mutableListOf<MemberInfo>()
    /**
     * Members whose chat was opened. trackInteraction never reports an interaction for them.
     */
    private val viewedAboIds = mutableListOf<String>()
    private val nudgeViewModel: NudgeToInitViewModel by viewModels { viewModelFactory }
    private val advertisingViewModel: AdvertisingViewModel by viewModels { viewModelFactory }
    /**
     * Created in onViewCreated. favMember and dislikeMember call onHint on it, so it must exist
     * before either runs.
     */
    private lateinit var advertisingHinter: AdvertisingListener
    private val inboxViewModel: SendMessageViewModel by viewModels { viewModelFactory }
    private val passPromoViewModel: PassPromoViewModel by viewModels { viewModelFactory }

    abstract fun getAdvertisingFactory(): AdvertisingFactory
    abstract fun getTracker(): AppTracker
    abstract fun getRemoteConfig(): RemoteConfig
    abstract fun getMemberInteractionsSingle(): SingleInteractionController
    abstract fun getProfileSwipeRatingInteractor(): ProfileSwipeRatingInteractor
    abstract fun getAppRouter(): AppRouter

    companion object {
        private const val ABO_ID_ARG = "ONE_PROFILE_VIEW_SWIPE.ARGS.ABO_ID"

        /**
         * A null aboId is stored as is. aboIdArg then reads null, and getMembers is called with
         * null.
         */
        fun argumentsFor(aboId: String? = null) =
            Bundle().apply {
                putString(ABO_ID_ARG, aboId)
            }
    }

    /**
     * At most one flag is set by the callbacks below. In onHiddenChanged isBlocked wins over
     * isRated. A holder with both flags false, as onRetry builds, is cleared without any
     * animation.
     */
    data class ProfileInteractionsHolder(
        val aboId: String,
        val isRated: Boolean = false,
        val isBlocked: Boolean = false
    )

    /**
     * Stays false until the first PreviousProfileState.Result arrives. Before that, Rated events
     * do not show the previous-profile button, and Unrated events leave the title icon alone.
     */
    private var previousProfileReady: Boolean = false
    /**
     * The last member handed to onPreviousProfileShown. reloadPagerFromPrevious inserts a payment
     * card for this aboId.
     */
    private var previousProfileAboId: String? = null

    /**
     * Cancelling the payment card animates the current card away to the left with changeView
     * false. Paying, below, does the same to the right.
     */
    override fun onCancelClicked() {
        getBinding().oneProfileViewSwipeGestureView.startLeft(changeView = false, inverse = true)
    }

    override fun onPaymentClicked() {
        getBinding().oneProfileViewSwipeGestureView.startRight(changeView = false, inverse = true)
    }

    /**
     * When disabled, the gesture view no longer accepts swipe gestures.
     */
    override fun setNudgeVisible(enabled: Boolean) {
        getBinding().oneProfileViewSwipeGestureView.setEnableGesture(enabled)
    }

    /**
     * Only tracks the interaction. A null aboId returns before anything happens.
     */
    override fun openProfile(aboId: String?) {
        trackInteraction(aboId ?: return)
    }

    /**
     * Recording the aboId here makes trackInteraction skip later reports for this member.
     */
    override fun openChat(aboId: String?) {
        viewedAboIds.add(aboId ?: return)
    }

    override fun onMessageClick() {}

    /**
     * Ignores aboId. It only plays the right swipe animation and sends no rating.
     */
    override fun openProfile2(aboId: String?) {
        getBinding().oneProfileViewSwipeGestureView.startRight(changeView = false, inverse = true)
    }

    /**
     * Tracks a "Fav" tap, records a like through favMember, and then animates the card to the
     * right.
     */
    override fun showMessage(aboId: String) {
        getTracker().trackEvent("Interactions", "Tap", "Fav")
        favMember(aboId)
        getBinding().oneProfileViewSwipeGestureView.startRight(changeView = false, inverse = true)
    }

    /**
     * The tap event is tracked even when aboId is null. Only the dislike and the left animation
     * are skipped in that case.
     */
    override fun openConversation(aboId: String?) {
        getTracker().trackEvent("Interactions", "Tap", "Fav_no")
        dislikeMember(aboId ?: return)
        getBinding().oneProfileViewSwipeGestureView.startLeft(changeView = false, inverse = true)
    }

    override fun onBlockClick() {}

    /**
     * Reloads the member stack for the same aboId argument used on the first load.
     */
    override fun hideNudge() {
        viewModel.getMembers(aboIdArg)
    }

    /**
     * The counter rises only while it is below 10, so it stops at 10, the value that
     * maybeAskRating waits for. A null swipeCount disables counting entirely. onboardingRule
     * decides whether the liked banner appears, and the rule is marked before the banner is shown.
     */
    private fun favMember(aboId: String) {
        coachMark?.dismiss()
        callBadgesLayerState.swipeCount?.let { num ->
            if (num < 10) {
                callBadgesLayerState.incrementSwipeCount()
            }
        }
        trackInteraction(aboId)
        getProfileSwipeRatingInteractor().notifySwipeRating(aboId, true, categoryName)
        if (onboardingRule.shouldShowSwipeLikedNotification()) {
            onboardingRule.markSwipeLikedNotificationDisplayed()
            showNotificationBanner()
        }
        advertisingHinter.onHint()
    }

    /**
     * Follows the same counter, tracking, rating and ad hint path as favMember, with a false
     * rating and no banner.
     */
    private fun dislikeMember(aboId: String) {
        coachMark?.dismiss()
        callBadgesLayerState.swipeCount?.let { num ->
            if (num < 10) callBadgesLayerState.incrementSwipeCount()
        }
        trackInteraction(aboId)
        getProfileSwipeRatingInteractor().notifySwipeRating(aboId, false, categoryName)
        advertisingHinter.onHint()
    }

    override fun onTitleTapped() {
        getTracker().trackEvent("GoBack", "Tap", "Discover_SwipeCard")
    }

    // Nudge toast
    private fun onNudgeToasterDisplayed() {
        getTracker().trackEvent("Nudge", "Toaster_Display")
        getCurrentNudgeState()?.let { nudgeState ->
            showNudgeToast(nudgeState)
        }
    }

    /**
     * Renders the notifier inside the fragment's root layout.
     */
    private fun showNudgeToast(nudgeState: NudgeToInitRights) {
        ValidationNotifier(
            viewGroup = getBinding().fragmentSwipeRootLayout,
            pictureUrl = nudgeState.picture,
            pictureResId = nudgeState.placeholder,
            message = nudgeState.title
        ).render()
    }

    // Nudge layer
    private fun showNudgeLayerForMember(
        fragment: NudgeToInitFragment,
        state: NudgeToInitRights
    ) {
        // Submitted text goes to the member in state.receiverAboId through inboxViewModel. Success
        // or Error comes back through inboxViewModel.liveData, which onViewCreated observes only
        // when the nudge flag is on.
        fragment.textListener = object : NudgeToInitTextListener {
            override fun submit(text: String) {
                inboxViewModel.send(
                    SendMessage("text", state.receiverAboId, text, "NUDGE")
                )
            }
        }
    }

    private fun showNudgeLayerForNoMember(fragment: NudgeToInitFragment) {
        // Opens the product page for a result with request code 8890. onActivityResult then
        // reloads the previous-profile state.
        fragment.confirmListener = object : NudgeToInitConfirmListener {
            override fun onConfirm() {
                startActivityForResult(getAppRouter().productRoutes().productPage("PASS", "1134"), 8890)
            }
        }
    }

    /**
     * Queues a holder with neither flag set. onHiddenChanged then only clears it, and only when
     * the same card is current.
     */
    override fun onRetry() {
        getCurrentAboId()?.apply {
            pendingInteractions = ProfileInteractionsHolder(aboId = this, isBlocked = false)
        }
    }

    /**
     * Always hides the previous-profile icon first. It then either inserts a payment card in front
     * of the stack or dismisses the tooltip and reloads the members.
     */
    override fun onNudgeDismissed() {
        getTitleFragment()?.setPreviousIconVisible(false)
        getTracker().trackEvent("previous_profile", "button_tap", null)
        if (fromPreviousProfile) {
            reloadPagerFromPrevious()
        } else {
            skipPreviousProfile()
        }
    }

    /**
     * Null infos are dropped, so the nudge and tooltip lookups find nothing for that member.
     */
    override fun onMemberInfoLoaded(info: MemberInfo?) {
        memberInfos.add(info ?: return)
    }

    /**
     * Queues isBlocked, which onHiddenChanged replays as a left swipe. The conversation result
     * handler in onCreate calls it too.
     */
    override fun onFavoriteClick() {
        getCurrentAboId()?.apply {
            pendingInteractions = ProfileInteractionsHolder(aboId = this, isBlocked = true)
        }
    }

    /**
     * Queues isRated, which onHiddenChanged replays as a right swipe.
     */
    override fun onRatingClick() {
        getCurrentAboId()?.apply {
            pendingInteractions = ProfileInteractionsHolder(aboId = this, isRated = true)
        }
    }

    /**
     * Setting layerDisplayed stops maybeAskRating from loading the layer again on the next swipes.
     */
    override fun onCallBadgesShown() {
        callBadgesLayerState.layerDisplayed = true
        callBadgesPutViewModel.activateCallBadges()
    }

    override fun onRatingShown() {
        callBadgesLayerState.layerDisplayed = true
    }

    /**
     * Leaves the promo and loads the member stack.
     */
    override fun onPromoDismissed() {
        showFirstPage()
    }

    // Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Results come from the parent manager under the key "conversation-". A blocked member is
        // handled like onFavoriteClick, so the card swipes left once this fragment is shown again.
        parentFragmentManager.setFragmentResultListener("conversation-", this) { _, result ->
            if (result.getBoolean("RESULT_MEMBER_BLOCKED")) {
                onFavoriteClick()
            }
        }
    }

    override fun onPause() {
        coachMark?.dismiss()
        // The counter is persisted only while below 10, the same range in which it keeps rising.
        callBadgesLayerState.swipeCount?.let { num ->
            if (num < 10) callBadgesLayerState.persistSwipeCount()
        }
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new adapter is built for each view, so items from a previous view are gone until
        // getMembers delivers again.
        fragmentPagerAdapter = SwipeMembersPagerAdapter(childFragmentManager, categoryName, requireContext())
        // After recreation the title fragment is found again by its tag and reused. Otherwise it
        // is built through the fragment factory. The isAdded check below keeps a second copy from
        // being added.
        val oneProfileViewTitleFragment = getTitleFragment() ?: childFragmentManager
            .fragmentFactory
            .instantiate(
                requireContext().classLoader,
                OneProfileViewTitleFragment::class.java.name
            ) as OneProfileViewTitleFragment
        oneProfileViewTitleFragment.setIconId(R.drawable.one_profile_view_swipe_title)
        oneProfileViewTitleFragment.setPresenter(this)
        oneProfileViewTitleFragment.setTitleInteractionListener(this)
        if (!oneProfileViewTitleFragment.isAdded) {
            childFragmentManager.beginTransaction()
                .add(R.id.oneProfileViewSwipeTitleContainer, oneProfileViewTitleFragment, "OneProfileViewTitleFragment")
                .commit()
        }
        // Success shows page 4 with cards, ErrorState page 1, and EmptyState page 2.
        viewModel.liveData.observe(viewLifecycleOwner) {
            when (it) {
                is SwipeViewState.Success -> showSwipeCards(it.swipes)
                is SwipeViewState.ErrorState -> showErrorCards()
                is SwipeViewState.EmptyState -> showSwipeEmpty()
            }
        }
        profileRatingLiveData.observe(viewLifecycleOwner) { swipeRating ->
            when (swipeRating) {
                is SwipeRatingPresentation.Rated -> {
                    // The previous-profile button is offered only once the previous-profile state
                    // has been received.
                    if (previousProfileReady) {
                        onPreviousProfileShown(swipeRating.aboId)
                    }
                }
                is SwipeRatingPresentation.Unrated -> {
                    if (previousProfileReady) oneProfileViewTitleFragment.setPreviousIconVisible(false)
                    // True only when a loaded MemberInfo for this aboId has shouldShowNudgeToInit
                    // set. A member without a reported info counts as false, so no nudge loads for
                    // it.
                    val isMemberRated = memberInfos.firstOrNull { it.aboId == swipeRating.aboId }?.shouldShowNudgeToInit ?: false
                    if (isNudgeToInitEnabled() && isMemberRated) {
                        nudgeViewModel.load(swipeRating.aboId)
                    }
                }
                else -> Unit
            }
        }
        getBinding().oneProfileViewSwipeGestureView.setSwipeActionListener(SwipeListener())
        getBinding().oneProfileViewSwipeGestureView.setAdapter(fragmentPagerAdapter)
        previousProfileViewModel.liveData.observe(viewLifecycleOwner) { state ->
            when (state) {
                is PreviousProfileState.Result -> {
                    // A non-hidden result sets fromPreviousProfile to true and marks
                    // previousProfileReady.
                    setPreviousProfileState(!state.isHidden)
                }
                else -> Unit
            }
        }
        advertisingHinter = getAdvertisingFactory().create(requireActivity(), viewLifecycleOwner, advertisingViewModel)
        // Its Result drives setPreviousProfileState. onActivityResult calls load again after the
        // payment screen returns.
        previousProfileViewModel.load()
        callBadgesGetViewModel.liveData.observe(viewLifecycleOwner) {
            when (it) {
                is CallBadgesGetState.Success -> showCallBadgesLayer(it.item)
                is CallBadgesGetState.Error -> showCallBadgesError()
            }
        }
        // The nudge and send-message observers are registered only if the flag is on when the view
        // is created. Loads started afterwards are never rendered here.
        if (isNudgeToInitEnabled()) {
            nudgeViewModel.liveData.observe(viewLifecycleOwner) { state ->
                when (state) {
                    is NudgeToInitRights -> showNudgeToInit(state)
                    is NudgeToInitNoRights -> showNudgeToInit(state)
                }
            }
            inboxViewModel.liveData.observe(viewLifecycleOwner) {
                when (it) {
                    is SendMessageState.Success -> onNudgeToasterDisplayed()
                    is SendMessageState.Error -> showSnackbarError()
                }
            }
        }
        // With the flag on, the first page waits for the promo state: Promo shows page 3, and
        // Hidden loads the members. With the flag off, or a null flag, the members load at once.
        if (getRemoteConfig().forNamespace("feature-flip").getBoolean("me_promo_new_rights") == true) {
            passPromoViewModel.liveData.observe(viewLifecycleOwner) { state ->
                when (state) {
                    is PassPromoState.Promo -> showPassPromo(state)
                    PassPromoState.Hidden -> showFirstPage()
                }
            }
            passPromoViewModel.load()
            // Page 0 is shown while the promo state loads.
            getBinding().vs.displayedChild = 0
        } else {
            showFirstPage()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            pendingInteractions?.apply {
                // getOrNull turns an out-of-range position into null, which never matches the
                // queued aboId, so the holder stays queued.
                val currentAboId =
                    fragmentPagerAdapter.items.getOrNull(getBinding().oneProfileViewSwipeGestureView.getCurrentViewPosition())?.aboId
                if (currentAboId == aboId) {
                    when {
                        // Posting runs the swipe on a later main-thread turn, after the fragment
                        // has become visible.
                        isBlocked -> Handler().post { swipeLeftDelayed() }
                        isRated -> Handler().post { swipeRightDelayed() }
                        else -> Timber.tag("onHiddenChanged").d("aboId not found")
                    }
                    pendingInteractions = null
                }
            }
        }
    }

    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        // Each child is wired at attach time. A NudgeToInitFragment takes its listener from the
        // nudge state current at that moment. With any other value, including null, it gets no
        // listener.
        when (childFragment) {
            is OneProfileViewMemberFragment -> {
                childFragment.setViewListener(this)
                childFragment.setSwipeInteractions(this)
                childFragment.setNavigator(this)
            }
            is NudgeToInitFragment -> {
                val nudgeState = nudgeViewModel.liveData.value
                when (nudgeState) {
                    is NudgeToInitRights -> showNudgeLayerForMember(childFragment, nudgeState)
                    is NudgeToInitNoRights -> showNudgeLayerForNoMember(childFragment)
                    else -> Unit
                }
            }
            is PassPromoFragment -> {
                childFragment.setListener(this)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 8890 is the request code used when opening the pass payment screen
        if (requestCode == 8890) {
            previousProfileViewModel.load()
        }
    }

    private fun reloadPagerFromPrevious() {
        // Switches to the cards page if another page is showing. Then, if a previous member is
        // known, it clears the gesture views and inserts a payment card for that member at the
        // current position.
        if (getBinding().vs.displayedChild != 4) {
            getBinding().vs.displayedChild = 4
        }
        previousProfileAboId?.apply {
            val position = getBinding().oneProfileViewSwipeGestureView.getCurrentViewPosition()
            getBinding().oneProfileViewSwipeGestureView.removeAllViews()
            fragmentPagerAdapter.prependPaymentItem(position, this)
        }
    }

    // Previous profile
    private fun skipPreviousProfile() {
        // Dismisses the tooltip through the view model and then reloads the members from the first
        // page.
        previousProfileViewModel.dismissTooltip()
        showFirstPage()
    }

    private fun setPreviousProfileState(previousProfile: Boolean) {
        this.fromPreviousProfile = previousProfile
        this.previousProfileReady = true
        // Read from the title icon at this moment. It becomes null when the title fragment is not
        // found, and then no tooltip is shown.
        tooltipPosition = getTitleFragment()?.getIconCenter()
    }

    private fun createTooltip(it: PreviousProfileTooltipViewData): CoachMark {
        return CoachMark(
            context = requireContext(),
            textResId = it.tooltipTextResId,
            backgroundColorResId = it.tooltipBackgroundColorResId
        )
    }

    /**
     * The member's own tooltip data wins. Without it, the onboarding tooltip is shown once, and
     * isFirstTooltipDisplay is cleared on that first showing. Otherwise coachMark becomes null and
     * nothing shows. Example: a member with no tooltip data while the flag is true gets the
     * onboarding text and clears the flag, so the next such member gets no tooltip.
     */
    private fun showPreviousProfileTooltip(aboId: String) {
        val position = tooltipPosition ?: return
        coachMark = memberInfos.firstOrNull { it.aboId == aboId }?.previousProfileTooltipViewData?.let {
            getTracker().trackEvent("previous_profile", "tooltip_mutual_display", null)
            createTooltip(it)
        } ?: if (previousProfileTooltipState.isFirstTooltipDisplay) {
            previousProfileTooltipState.isFirstTooltipDisplay = false
            getTracker().trackEvent("previous_profile", "tooltip_onboarding_display", null)
            CoachMark(context = requireContext(), textResId = R.string.pp_tooltip_onboarding)
        } else {
            null
        }
        // The offsets are the stored icon center, measured against the fragment's root view.
        coachMark?.show(
            view = requireView(),
            offsetX = position.first,
            offsetY = position.second
        )
    }

    /**
     * Also records previousProfileAboId, which a later nudge dismissal uses to insert the payment
     * card.
     */
    private fun onPreviousProfileShown(aboId: String) {
        getTitleFragment()?.setPreviousIconVisible(true)
        getTracker().trackEvent("previous_profile", "button_display", null)
        previousProfileAboId = aboId
        showPreviousProfileTooltip(aboId)
    }

    // Call badges
    private fun showCallBadgesError() {
        Toast.makeText(
            requireContext(),
            R.string.swipe_call_badges_layer_error,
            Toast.LENGTH_LONG
        ).show()
    }

    private fun showCallBadgesLayer(item: CallBadgesViewData) {
        // Returns while state is saved, since showing a dialog after onSaveInstanceState throws.
        if (parentFragmentManager.isStateSaved) return
        CallBadgesLayerDialog
            .newInstance(item)
            .show(childFragmentManager, "CallBadgesLayerDialog")
        // Running pending transactions lets findFragmentByTag find the dialog just shown, so the
        // listener can be attached to it at once.
        childFragmentManager.executePendingTransactions()
        (childFragmentManager.findFragmentByTag("CallBadgesLayerDialog") as? CallBadgesLayerDialog)?.setCallBadgesLayerListener(this)
    }

    /**
     * Page 0 stays up until viewModel.liveData delivers Success, ErrorState or EmptyState.
     */
    private fun showFirstPage() {
        getBinding().vs.displayedChild = 0
        viewModel.getMembers(aboIdArg)
    }

    /*
     * SwipeView
     */
    private fun showErrorCards() {
        getBinding().vs.displayedChild = 1
        // Replaces the retry listener on each error, so one tap sends exactly one reload request.
        getBinding().swipeErrorRetry.btnSwipeRetry.setOnClickListener {
            viewModel.getMembers(aboIdArg)
        }
    }

    private fun showSwipeEmpty() {
        getBinding().vs.displayedChild = 2
        // The end-of-stack fragment is added only once and reused on later empty states.
        if (childFragmentManager.findFragmentById(R.id.oneProfileViewSwipeEndOfStackContainer) == null) {
            childFragmentManager.beginTransaction().add(
                R.id.oneProfileViewSwipeEndOfStackContainer,
                EndOfStackFragment::class.java,
                null
            ).commit()
        }
    }

    /*
     * Inbox
     */
    private fun showSnackbarError() {
        // Shown when sending the nudge message fails. It reuses the call badges error string.
        Snackbar
            .make(
                requireView(),
                resources.getString(R.string.swipe_call_badges_layer_error),
                Snackbar.LENGTH_LONG
            )
            .applyAccentStyle()
            .show()
    }

    private fun showSwipeCards(swipes: SwipeMembersViewData) {
        getBinding().vs.displayedChild = 4
        // Old card views are removed before the new items are set. lastInteractionTime is then
        // reset, so an interaction within 10 seconds of a load is not reported.
        getBinding().oneProfileViewSwipeGestureView.removeAllViews()
        fragmentPagerAdapter.setItems(swipes.members)
        lastInteractionTime = Instant.now()
        showOnboarding(swipes)
    }

    private fun showOnboarding(data: SwipeMembersViewData) {
        // Reads the system animator duration scale, defaulting to 1.0. A scale of 0 means
        // animations are off, and the onboarding pager then changes page without smooth scrolling.
        val durationScale = Settings.Global.getFloat(
            getBinding().onboardingViewPager.context.contentResolver,
            Settings.Global.ANIMATOR_DURATION_SCALE,
            1.0f
        )
        // Marked on every card load, even when no onboarding data comes with it.
        onboardingRule.markSwipeDiscovered()
        data.onboardingViewData?.let { items ->

            getBinding().onboardingViewPager.visibility = View.VISIBLE
            getBinding().onboardingViewPager.adapter = OnboardingAdapter(
                items,
                object : OnboardingAdapter.OnboardingClickListener {
                    override fun onPrimaryClick() {
                        // Fades the onboarding pager out and sets it to GONE when the fade ends.
                        getBinding().onboardingViewPager.animate().alpha(0f).setListener(object :
                            AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                super.onAnimationEnd(animation)
                                getBinding().onboardingViewPager.visibility = View.GONE
                            }
                        })
                    }

                    override fun onSecondaryClick() {
                        // Advances one page. setCurrentItem ignores a position past the last page.
                        getBinding().onboardingViewPager.setCurrentItem(
                            getBinding().onboardingViewPager.currentItem + 1, durationScale > 0
                        )
                    }
                }
            )
        }
    }

    /**
     * Adds a new PassPromoFragment on each Promo state. It has no check for an existing one,
     * unlike the end-of-stack container.
     */
    private fun showPassPromo(state: PassPromoState.Promo) {
        getBinding().vs.displayedChild = 3
        childFragmentManager.beginTransaction().add(
            R.id.oneProfileViewSwipePassPromoContainer,
            PassPromoFragment::class.java,
            PassPromoFragment.createArguments(state.title, state.description)
        ).commit()
    }

    /**
     * Returns null for non-member items, such as a payment card, so the queued-interaction
     * callbacks then do nothing.
     */
    private fun getCurrentAboId(): String? {
        return fragmentPagerAdapter.items[
            getBinding().oneProfileViewSwipeGestureView.getCurrentViewPosition()
        ].let {
            when (it) {
                is SwipeItem.Member -> it.aboId
                else -> null
            }
        }
    }

    /**
     * Notifications
     */
    private fun dismissSwipeLikedNotificationSuccess(instant: Boolean = false) {
        // Hides the banner after 4000 ms, or on the next main-thread turn when instant is true.
        Handler().postDelayed(
            {
                hideNotificationView()
            },
            if (instant) 0L else 4000L
        )
    }

    private fun hideNotificationView() {
        // Fades the banner to alpha 0, then sets it to GONE.
        getBinding().notificationContainer.notificationContainer.animate()?.alpha(0f)?.setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                getBinding().notificationContainer.notificationContainer.visibility = View.GONE
            }
        })
    }

    /**
     * Shows the banner and fades it to full alpha. When the fade ends, a hide is scheduled 4
     * seconds later. A tap hides it at once.
     */
    private fun showNotificationBanner() {
        getBinding().notificationContainer.notificationContainer.visibility = View.VISIBLE
        getBinding().notificationContainer.notificationContainer.setOnClickListener {
            dismissSwipeLikedNotificationSuccess(instant = true)
        }
        getBinding().notificationContainer.notificationContainer.animate()?.alpha(1f)?.setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                dismissSwipeLikedNotificationSuccess()
            }
        })
    }

    /*
     * SwipeListener
     */
    private inner class SwipeListener : SwipeViewListener {

        /**
         * The "Fav" swipe event is tracked only when swiped is true. A member card records a like
         * only when fromUser is false. A payment card opens the product page for a result with
         * request code 8890. Every call then checks the call badges counter and may reload the
         * stack.
         */
        override fun onSwipeRight(swiped: Boolean, position: Int, fromUser: Boolean) {
            if (swiped) getTracker().trackEvent("Interactions", "Swipe", "Fav")
            if (position < fragmentPagerAdapter.count) {
                val item = fragmentPagerAdapter.items[position]
                when (item) {
                    is SwipeItem.Member -> {
                        if (!fromUser) {
                            favMember(item.aboId)
                        }
                    }
                    is SwipeItem.Payment -> startActivityForResult(
                        getAppRouter().productRoutes().productPage("PASS", "1117"),
                        8890
                    )
                }
            }
            maybeAskRating()
            updatePagerPosition(position)
        }

        /**
         * The dislike counterpart of onSwipeRight. A dislike is recorded only for a member card,
         * only when fromUser is false, and only when the position is inside the adapter.
         */
        override fun onSwipeFav(swiped: Boolean, position: Int, fromUser: Boolean) {
            if (swiped) getTracker().trackEvent("Interactions", "Swipe", "Fav_no")
            if (position < fragmentPagerAdapter.count && !fromUser) {
                (fragmentPagerAdapter.items[position] as? SwipeItem.Member)?.let { item ->
                    dislikeMember(item.aboId)
                }
            }
            maybeAskRating()
            updatePagerPosition(position)
        }

        /**
         * The remaining SwipeViewListener callbacks are left empty. Pages and positions are driven
         * by the observers and handlers above.
         */
        override fun showEmpty() {
        }

        override fun setCurrentIndex(currentIndex: Int) {
        }

        override fun setPosition(position: Int) {
        }

        override fun setAlpha(alpha: Float) {
        }

        override fun setOffset(offset: Float) {
        }

        override fun reset() {
        }
    }

    private fun swipeLeftDelayed() {
        // Replays a queued block as a left swipe, passing 250 as the first argument to startLeft,
        // unlike the button paths.
        getBinding().oneProfileViewSwipeGestureView.startLeft(250, changeView = false, inverse = true)
    }

    private fun swipeRightDelayed() {
        // Replays a queued rating as a right swipe, passing 250 in the same way.
        getBinding().oneProfileViewSwipeGestureView.startRight(250, changeView = false, inverse = true)
    }

    private fun showNudgeToInit(alertState: NudgeToInitState) {
        // alreadyDisplayed is read only from a current Rights state. With NoRights or no state it
        // counts as false, so the layer can show again.
        val alreadyDisplayed = getCurrentNudgeState()?.alreadyDisplayed ?: false
        // The layer is skipped while state is saved, since showing a dialog then throws.
        if (!parentFragmentManager.isStateSaved && !alreadyDisplayed) {
            val fragment = NudgeToInitFragment.newInstance(alertState)
            fragment.show(childFragmentManager, "nudge_to_init_layer_tag")
        }
    }

    // NudgeToInit
    private fun isNudgeToInitEnabled(): Boolean =
        getRemoteConfig()
            .forNamespace("feature-flip")
            .getBoolean("nudge_to_init") == true

    /**
     * Returns null for any state other than Rights, including NoRights and no value.
     */
    private fun getCurrentNudgeState(): NudgeToInitRights? = (nudgeViewModel.liveData.value as? NudgeToInitRights)
    /**
     * Finds the title fragment by the tag used when it was added in onViewCreated.
     */
    private fun getTitleFragment() =
        childFragmentManager.findFragmentByTag("OneProfileViewTitleFragment") as? OneProfileViewTitleFragment

    // Reloads the members when the swipe reaches the last cards of the current list
    private fun updatePagerPosition(position: Int) {
        // The margin is 1 for stacks of up to 5 cards and 5 for larger ones. Example: with 20
        // cards the reload starts at position 15, and with 4 cards at position 3.
        val startFromMinus =
            if (fragmentPagerAdapter.count <= 5) {
                1
            } else {
                5
            }
        if (position ==
            fragmentPagerAdapter.count - startFromMinus &&
            getBinding().oneProfileViewSwipeGestureView.getCurrentViewPosition() <=
            fragmentPagerAdapter.count
        ) {
            showFirstPage()
        }
    }

    // Loads the call badges layer once 10 swipes are reached and the layer was not displayed yet
    private fun maybeAskRating() {
        // Because the check is layerDisplayed == false, a null value never loads the layer. While
        // the count is at least 10 and the layer is not marked displayed, every swipe asks for it
        // again, until onCallBadgesShown or onRatingShown marks it.
        callBadgesLayerState.swipeCount?.let { num ->
            if (num >= 10 && callBadgesLayerState.layerDisplayed == false) {
                callBadgesGetViewModel.loadCallBadges()
            }
        }
    }

    /**
     * Reports only when more than 10 whole seconds have passed since the last call or card load,
     * and only for members whose chat was not opened. Duration.seconds truncates, so 10.9 s counts
     * as 10 and is not reported. Each call resets the clock, so a run of quick swipes reports
     * nothing after the first.
     */
    private fun trackInteraction(aboId: String) {
        val alreadyViewed = viewedAboIds.contains(aboId)
        val lastTime = lastInteractionTime
        if (lastTime != null &&
            Duration.between(lastTime, Instant.now()).seconds > 10 &&
            !alreadyViewed
        ) {
            getMemberInteractionsSingle().interactor.interact(aboId, categoryName)
        }
        lastInteractionTime = Instant.now()
    }
}
