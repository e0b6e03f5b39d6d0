/*
 * Shows one member's full profile inside a parent fragment, loads it through a view model and
 * renders it section by section into a view-binding layout whose flipper switches between initial,
 * loaded, error and placeholder children. Subclasses supply remote config, routing, tracking,
 * blocking, block events and executors, and one factory builds all three view models. onStart
 * requests the member and starts connectivity monitoring; observers registered in onViewCreated
 * then turn member, badge, connection and block states into UI changes. The first user interaction
 * goes through markViewed, which notifies the navigator and records a single interaction once. The
 * host reacts through the callbacks set with setSwipeInteractions, setNavigator and
 * setViewListener.
 */
package net.jalvivia.android.one.profile.view.member.view

import android.animation.LayoutTransition
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import kotlin.math.max
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.common.profile.call.badges.format.ProfileCallBadgesViewState as BadgesState
import net.jalvivia.android.common.profile.full.format.ProfilePicturesViewState
import net.jalvivia.android.common.profile.full.header.format.ProfileHeaderViewState
import net.jalvivia.android.common.profile.full.photo.slider.PhotoSliderInteractionListener
import net.jalvivia.android.common.profile.interactions.ProfileInteractionsActions
import net.jalvivia.android.common.profile.reflist.ProfileRefListInteractions
import net.jalvivia.android.common.profile.reflist.format.ProfileRefListViewState
import net.jalvivia.android.common.profile.reflist.view.ProfileReflistDetailFragment
import net.jalvivia.android.common.profile.vaccine.status.format.VaccineStatusViewData
import net.jalvivia.android.common.similarities.SimilaritiesInteraction
import net.jalvivia.android.common.similarities.format.SimilaritiesViewState
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.flow.care.CareDialogFragment
import net.jalvivia.android.flow.care.FlowCareCallback
import net.jalvivia.android.flow.care.FlowCareOrigin
import net.jalvivia.android.flow.care.FlowCareViewData
import net.jalvivia.android.gentlemanbadge.badge.BadgeViewModel
import net.jalvivia.android.gentlemanbadge.badge.ProfileGentlemanViewModel
import net.jalvivia.android.gentlemanbadge.badge.presentation.BadgeViewState as GentlemanBadgeState
import net.jalvivia.android.gentlemanbadge.view.GentlemanBadgeView
import net.jalvivia.android.members.block.core.BlockUseCase
import net.jalvivia.android.members.block.presentation.BlockState
import net.jalvivia.android.members.interactions.single.SingleInteractionController
import net.jalvivia.android.one.profile.view.member.GetOneProfileViewMemberViewModel
import net.jalvivia.android.one.profile.view.member.MemberColorIds
import net.jalvivia.android.one.profile.view.member.MemberDimensIds
import net.jalvivia.android.one.profile.view.member.MemberSpacingIds
import net.jalvivia.android.one.profile.view.member.MemberInfo
import net.jalvivia.android.one.profile.view.member.MemberInfoListener
import net.jalvivia.android.one.profile.view.member.MemberMenuIds
import net.jalvivia.android.one.profile.view.member.MemberNavigator
import net.jalvivia.android.one.profile.view.member.MemberView
import net.jalvivia.android.one.profile.view.member.MemberViewIds
import net.jalvivia.android.one.profile.view.member.SpotifyFragmentFactory
import net.jalvivia.android.one.profile.view.member.databinding.MemberProfileBinding as FragmentOneProfileViewMemberBinding
import net.jalvivia.android.one.profile.view.member.presentation.OneProfileViewMemberViewData as MemberViewData
import net.jalvivia.android.one.profile.view.member.presentation.MemberViewState
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.snackbar.applyAccentStyle
import net.jalvivia.android.snackbar.moveToTop
import net.jalvivia.android.spotify.track.SpotifyTrackFragment
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.android.utils.ui.views.connectivity.presentation.ConnectionState
import net.jalvivia.android.utils.ui.views.connectivity.ConnectivityMonitor as ConnectionStatusProvider
import net.jalvivia.android.utils.ui.views.connectivity.LegacyConnectivityMonitor as ConnectionStatusProviderLegacy
import net.jalvivia.android.utils.ui.views.connectivity.DefaultConnectivityMonitor as ConnectionStatusProviderNougat
import net.jalvivia.android.utils.ui.views.connectivity.ConnectionViewModel
import net.jalvivia.android.utils.ui.views.connectivity.NetworkStateChangeReceiver
import net.jalvivia.remoteconfig.RemoteConfig

/**
 * The factory lambda is passed as factoryProducer to all three viewModels delegates, so one
 * factory must be able to build GetOneProfileViewMemberViewModel, ProfileGentlemanViewModel and
 * ConnectionViewModel.
 */
abstract class OneProfileViewMemberFragment(
    viewModelFactory: () -> ViewModelProvider.Factory
) : ViewBindingFragment<FragmentOneProfileViewMemberBinding>(FragmentOneProfileViewMemberBinding::inflate),
        ProfileInteractionsActions {

    companion object {
        private const val ARG_ABO_ID = "ONE_PROFILE_VIEW_MEMBER.ARGS.ABO_ID"
        private const val ARG_ORIGIN = "ONE_PROFILE_VIEW_MEMBER.ARGS.ORIGIN"

        /**
         * Builds the arguments this fragment reads lazily. origin is typed nullable here, but the
         * origin property throws when the stored value is null, so the first use of origin then
         * fails.
         */
        fun createArgs(aboId: String, origin: String?) = bundleOf(
                ARG_ABO_ID to aboId,
                ARG_ORIGIN to origin
        )
    }

    /**
     * Records which button layout was last applied, so the scroll listener animates only when the
     * state changes.
     */
    enum class ScrollState { STATE_SCROLL_UP, STATE_SCROLL_DOWN }
    /**
     * Read by onError and refreshProfileIfNeeded to avoid re-showing the error layout and
     * re-requesting a member that is already loading.
     */
    enum class LoadState { NONE, LOADED, LOADING, ERROR }

    /**
     * Throws IllegalArgumentException when arguments or the key are absent. onCreate already uses
     * it for a result key, so arguments must be set before the fragment is created.
     */
    val aboId by lazy {
        arguments?.getString(ARG_ABO_ID)
                ?: throw IllegalArgumentException("aboId is missing")
    }

    /**
     * Throws like aboId when missing. It is passed to the gallery, conversation, reflist and
     * interaction calls, so any of those can be the first to fail.
     */
    private val origin by lazy {
        arguments?.getString(ARG_ORIGIN)
                ?: throw IllegalArgumentException("origin is missing")
    }

    /**
     * One-shot guard for markViewed. It is set on the first interaction and never reset for this
     * fragment instance.
     */
    private var viewed = false
    private var viewListener: MemberInfoListener? = null

    abstract val remoteConfig: RemoteConfig
    abstract val router: AppRouter
    abstract val singleInteractions: SingleInteractionController
    abstract val tracker: AppTracker
    abstract val blockUseCase: BlockUseCase
    abstract val blockEvents: LiveData<BlockState>
    abstract val executorFactory: ExecutorFactory

    private val memberViewModel: GetOneProfileViewMemberViewModel by viewModels(factoryProducer = viewModelFactory)
    private val badgeViewModel: ProfileGentlemanViewModel by viewModels(factoryProducer = viewModelFactory)

    /**
     * Wrapper built by setSwipeInteractions. Until it is set, every use is a safe call, so
     * conversation, message and nudge requests are silently dropped.
     */
    private var swipeInteractions: MemberView? = null
    /**
     * Starts as DOWN, so the first scroll events near the top of the content trigger no animation.
     */
    private var scrollState = ScrollState.STATE_SCROLL_DOWN
    private var loadState = LoadState.NONE
    private val connectivityViewModel: ConnectionViewModel by viewModels(factoryProducer = viewModelFactory)

    /**
     * Reads a plain float resource and converts it from dp to pixels, for example 20 at density
     * 2.0 gives 40 px. Being lazy, it requires an attached context the first time an animation
     * needs it.
     */
    private val slideDistanceSmall by lazy {
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, readDimension(requireContext().resources, MemberSpacingIds.fabSlideSmall),
            context?.resources?.displayMetrics
        )
    }

    private val slideDistanceLarge by lazy {
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, readDimension(requireContext().resources, MemberSpacingIds.fabSlideLarge),
            context?.resources?.displayMetrics
        )
    }

    /**
     * Runs a 300 ms linear animation that scales both axes to the fabScale value. It slides the
     * view down by slideDistanceSmall, or back to 0 when scrolling up. The scale value is used
     * raw, without dp conversion.
     */
    private fun animateButtonSmall(view: View, isScrollingUp: Boolean) {
        view.animate()
            .setInterpolator(LinearInterpolator())
            .setDuration(300L)
            .scaleX(readDimension(view.context.resources,
                MemberSpacingIds.fabScale
            ))
            .scaleY(readDimension(view.context.resources, MemberSpacingIds.fabScale))
            .translationY(if (isScrollingUp) 0F else slideDistanceSmall)
            .start()
    }

    /**
     * Same as animateButtonSmall, but it scales to the dimenSecond value and slides by
     * slideDistanceLarge.
     */
    private fun animateButtonLarge(view: View, isScrollingUp: Boolean) {
        view.animate()
            .setInterpolator(LinearInterpolator())
            .setDuration(300L)
            .scaleX(
                readDimension(view.context.resources, MemberDimensIds.dimenSecond)
            )
            .scaleY(readDimension(view.context.resources,
                MemberDimensIds.dimenSecond
            ))
            .translationY(if (isScrollingUp) 0F else slideDistanceLarge)
            .start()
    }

    // region UI clickers
    private fun bindClickListeners() {
        // diff is bottom minus (height + scrollY). When the scroll view's top is 0, bottom equals
        // height, so diff is -scrollY. For example, scrollY 120 gives -120, the DOWN branch.
        // scrollY 450 gives -450, the UP branch. Exactly -300 matches neither branch and keeps the
        // current state.
        getBinding().headerBinding.scrollView.setOnScrollChangeListener { view, _, _, _, _ ->
            val diff = view.bottom - (view.height + view.scrollY)
            when {
                diff > -300 -> {
                    // Animating only on a state change stops every scroll event from restarting
                    // the animations.
                    if (scrollState != ScrollState.STATE_SCROLL_DOWN) {
                        scrollState = ScrollState.STATE_SCROLL_DOWN
                        // Near the top, all three buttons return to offset 0. The first two take
                        // the fabScale size and the third takes the dimenSecond size.
                        animateButtonSmall(getBinding().headerBinding.connectionBinding.firstButton, true)
                        animateButtonSmall(getBinding().headerBinding.connectionBinding.secondButton, true)
                        animateButtonLarge(getBinding().headerBinding.connectionBinding.thirdButton, true)
                    }
                }
                diff < -300 -> {
                    if (scrollState != ScrollState.STATE_SCROLL_UP) {
                        scrollState = ScrollState.STATE_SCROLL_UP
                        // Past the threshold the sizes swap: the first two buttons take the large
                        // scale and slide by the large distance, and the third shrinks and slides
                        // by the small distance.
                        animateButtonLarge(getBinding().headerBinding.connectionBinding.firstButton, false)
                        animateButtonLarge(getBinding().headerBinding.connectionBinding.secondButton, false)
                        animateButtonSmall(getBinding().headerBinding.connectionBinding.thirdButton, false)
                    }
                }
            }
        }

        // The footer button and firstButton both go through the swipeInteractions wrapper, which
        // disables the action buttons before forwarding to the host.
        getBinding().tabsBinding.footerBinding.button.setOnClickListener {
            swipeInteractions?.openConversation(aboId)
        }

        getBinding().headerBinding.connectionBinding.firstButton.setOnClickListener {
            swipeInteractions?.openConversation(aboId)
        }

        // thirdButton skips the host and uses the local openConversation. That path marks the
        // profile viewed, tracks the tap and starts the conversation activity directly.
        getBinding().headerBinding.connectionBinding.thirdButton.setOnClickListener {
            openConversation()
        }

        getBinding().headerBinding.connectionBinding.secondButton.setOnClickListener {
            swipeInteractions?.showMessage(aboId)
        }
    }
    // endregion

    private val connectivityMonitor: ConnectionStatusProvider by lazy {
        // Chooses the monitor by API level. On N and above the receiver asks
        // NetworkStateChangeReceiver for the current status. Older versions read a boolean extra
        // from the broadcast. It is created lazily on the first onStart.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            ConnectionStatusProviderNougat(requireContext(), createNetworkReceiver())
        else
            ConnectionStatusProviderLegacy(requireContext(), createLegacyReceiver())
    }

    private fun createLegacyReceiver() = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A broadcast without the extra counts as disconnected, because the default is false.
            connectivityViewModel.updateConnectedBar(intent.getBooleanExtra("isNetworkAvailable", false), false)
        }
    }

    private fun createNetworkReceiver() = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            connectivityViewModel.updateConnectedBar(NetworkStateChangeReceiver.isConnected(context), false)
        }
    }

    // region Data Binding
    private fun bindMainPhoto(header: ProfileHeaderViewState, aboId: String) {
        // The click handler is registered only when a main picture exists. The gallery opens at
        // index 0 with the result key "one-profile-view-member-$aboId", the same key onCreate
        // listens on to restore the slider position.
        if (header.mainPicture != null) {
            getBinding().headerBinding.header.setMainPictureOnClickListener {
                markViewed()
                tracker.trackEvent("Zoom", "Tap", "MainPhoto_ProfileFull")
                startActivity(
                        router.profileRoutes().profileGallery(aboId, 0, "one-profile-view-member-$aboId", origin)
                )
            }
        }
    }

    private fun bindPhotoSlider(pictures: ProfilePicturesViewState) {
        getBinding().headerBinding.photoSlider.setPhotoSliderInteractionListener(object : PhotoSliderInteractionListener {
            // Opens the gallery at the selected page. The gallery receives pictures.aboId, while
            // the result key uses this fragment's aboId.
            override fun onPageSelected(position: Int) {
                markViewed()
                tracker.trackEvent("SeeMore", "Tap", "Gallery")
                getBinding().headerBinding.photoSlider.context.startActivity(
                        router.profileRoutes().profileGallery(pictures.aboId, position, "one-profile-view-member-$aboId", origin)
                )
            }

            // Taps and long presses only mark the profile viewed and track the event. They open
            // nothing.
            override fun onPhotoTapped(position: Int) {
                markViewed()
                tracker.trackEvent("SeeMore", "Tap", "Right_Slider")
            }

            override fun onPhotoLongPressed(position: Int) {
                markViewed()
                tracker.trackEvent("SeeMore", "Tap", "Left_Slider")
            }
        })

        // The listener is installed before the pictures are set, so page events raised while
        // binding already reach it.
        getBinding().headerBinding.photoSlider.setProfilePictures(pictures)
    }

    private fun bindRefList(viewData: MemberViewData) {
        getBinding().headerBinding.reflist.setProfileRefListInteractions(object : ProfileRefListInteractions {
            override fun onSearchTabSelected() {
                markViewed()
                tracker.trackEvent("Tabs", "Tap", "LookingFor_SwipeCard")
            }

            override fun onProfileTabSelected() {
                markViewed()
                tracker.trackEvent("Tabs", "Tap", "Iam_SwipeCard")
            }

            // Opens the reflist detail as a dialog added by tag to the child fragment manager,
            // with no container view. The tag must match the lookup in onMessageClick so that the
            // dialog can be dismissed later.
            override fun onSubmit(profileRefListViewState: ProfileRefListViewState, isFromExpand: Boolean) {
                markViewed()
                tracker.trackEvent("SeeMore", "Tap", "Reflist_SwipeCard")
                val profile = profileRefListViewState.profile
                val search = profileRefListViewState.search
                val fragment = ProfileReflistDetailFragment.newInstance(
                    profile,
                    search,
                    isFromExpand,
                    aboId,
                    origin,
                    false,
                    true,
                    true
                )
                fragment.setInteractionsListener(object : ProfileInteractionsActions {
                    override fun onMessageClick() {
                        // This string must equal the tag used in transaction.add below, or
                        // findFragmentByTag returns null and the dialog stays open behind the
                        // conversation.
                        val fragmentTag = "ProfileReflistDetailFragment"
                        val dialog =
                            this@OneProfileViewMemberFragment.childFragmentManager.findFragmentByTag(fragmentTag) as? ProfileReflistDetailFragment
                        dialog?.dismiss()
                        this@OneProfileViewMemberFragment.openConversation()
                    }

                    override fun onRatingClick() {
                        this@OneProfileViewMemberFragment.onRatingClick()
                    }

                    override fun onBlockClick() {
                        this@OneProfileViewMemberFragment.onRatingClick()
                    }

                    // Favorite and retry from the detail dialog are deliberately no-ops.
                    override fun onFavoriteClick() {}
                    override fun onRetry() {}

                })
                val transaction = this@OneProfileViewMemberFragment.childFragmentManager
                    .beginTransaction()
                transaction.add(fragment, "ProfileReflistDetailFragment")
                transaction.commit()
            }
        })
        // Sets the state after the listener, matching the order used for the photo slider.
        getBinding().headerBinding.reflist.setViewState(viewData.profileRefListViewState)
    }

    private fun bindVaccineStatus(vaccineStatus: VaccineStatusViewData) {
        getBinding().headerBinding.header.bindVaccineStatus(vaccineStatus)
    }

    private fun bindSimilarities(similarities: SimilaritiesViewState) {
        getBinding().headerBinding.similarities.render(similarities)
        getBinding().headerBinding.similarities.setSimilaritiesListener(object : SimilaritiesInteraction {
            override fun onSimilaritiesOpened() {
                markViewed()
                tracker.trackEvent("SeeMore", "Tap", "CommonPoints_SwipeCard")
            }
        })
    }

    /**
     * bindProfile runs on every Loaded emission, so these display events are sent again each time
     * the profile is rebound. Video and audio are tracked independently and can both fire.
     */
    private fun bindCallBadges(badges: BadgesState) {
        getBinding().headerBinding.callBadges.renderState(badges)
        if (badges.videoActivated) {
            tracker.trackEvent("BadgeCall", "profile_badgevideo_display", null)
        }
        if (badges.audioActivated) {
            tracker.trackEvent("BadgeCall", "profile_badgeaudio_display", null)
        }
    }

    /**
     * The tap is always tracked. The product page opens only when paymentProductName is non-null.
     */
    private fun bindPremium(viewData: MemberViewData) {
        getBinding().headerBinding.header.setPremiumImageClickListener {
            tracker.trackEvent("Premium", "Tap", "Profile")
            viewData.paymentProductName?.let { paymentProductName ->
                startActivity(router.productRoutes().productPage(paymentProductName, "1098"))
            }
        }
    }

    /**
     * Goes through the wrapper, so the action buttons are disabled before the host shows the
     * message.
     */
    override fun onRatingClick() {
        swipeInteractions?.showMessage(aboId)
    }

    /**
     * Called for the Hidden connection state, which intentionally changes nothing.
     */
    private fun onConnectivityChecked() {}

    override fun onBlockClick() {}

    override fun onMessageClick() {}

    override fun onRetry() {}
    // endregion


    // region Interaction with container
    private fun markViewed() {
        // Runs its body only on the first interaction: it tells the navigator to open the chat and
        // records one single interaction. If the navigator is still null at that moment, viewed is
        // set anyway, so openChat is not attempted again.
        if (!viewed) {
            viewed = true
            navigator?.openChat(aboId)
            recordSingleInteraction()
        }
    }

    /**
     * The result key "conversation-$aboId" matches the listener in onCreate that reacts to a
     * member blocked from inside the conversation.
     */
    private fun openConversation() {
        markViewed()
        tracker.trackEvent("Interactions", "Tap", "Message")
        startActivity(
                router.conversationRoutes().conversation(aboId, origin, "1061", origin = "conversation-$aboId")
        )
    }

    fun setViewListener(listener: MemberInfoListener) {
        viewListener = listener
    }

    /**
     * Decorates the host's MemberView. showMessage and openConversation disable the action buttons
     * first, so repeated taps cannot fire twice. The other calls pass through unchanged.
     */
    fun setSwipeInteractions(oneProfileSwipeInteractions: MemberView) {
        swipeInteractions = object : MemberView {
            override fun showMessage(aboId: String) {
                disableActionButtons()
                oneProfileSwipeInteractions.showMessage(aboId)
            }

            override fun openConversation(aboId: String?) {
                disableActionButtons()
                oneProfileSwipeInteractions.openConversation(aboId)
            }

            override fun openProfile2(aboId: String?) {
                oneProfileSwipeInteractions.openProfile2(aboId)
            }

            override fun hideNudge() {
                oneProfileSwipeInteractions.hideNudge()
            }

            override fun setNudgeVisible(isVisible: Boolean) {
                oneProfileSwipeInteractions.setNudgeVisible(isVisible)
            }
        }
    }

    fun setNavigator(navigator: MemberNavigator) {
        this.navigator = navigator
    }

    private var navigator: MemberNavigator? = null
    // endregion

    // region UI state operations
    private fun showLoadedState() {
        // Flipper children as used here: 0 initial, 1 loaded, 2 error and 3 empty or placeholder.
        // The loaded and initial states also show and hide the host's nudge.
        swipeInteractions?.setNudgeVisible(true)
        getBinding().flipper.displayedChild = 1
    }

    private fun showInitialState() {
        swipeInteractions?.setNudgeVisible(false)
        getBinding().flipper.displayedChild = 0
    }

    private fun showEmptyState() {
        getBinding().flipper.displayedChild = 3
    }

    /**
     * executePendingTransactions forces show() to complete, so findFragmentByTag can find the
     * dialog right away. Without it the lookup returns null and no listener is attached. A
     * confirmed report calls onFavoriteClick, which blocks the member.
     */
    private fun showReportDialog(flowCareViewData: FlowCareViewData) {
        CareDialogFragment
            .newInstance(flowCareViewData, FlowCareOrigin.PROFILE)
            .show(childFragmentManager, "REPORT_PROFILE_DIALOG_FRAGMENT_TAG")

        childFragmentManager.executePendingTransactions()

        val reportFragment = childFragmentManager
            .findFragmentByTag("REPORT_PROFILE_DIALOG_FRAGMENT_TAG") as? CareDialogFragment

        reportFragment?.setBlockedMemberListener(object : FlowCareCallback {
            override fun onConfirmed() {
                onFavoriteClick()
            }
        })
    }

    /**
     * The retry button is wired each time the error layout is shown, and it forwards to the host's
     * hideNudge.
     */
    private fun showErrorLayout() {
        getBinding().flipper.displayedChild = 2
        getBinding().footerBinding.retryButton.setOnClickListener { swipeInteractions?.hideNudge() }
    }

    /**
     * The error layout is switched in only when the state first becomes ERROR. Repeated errors,
     * such as a member error followed by a disconnect, only hide the nudge again. onStart resets
     * the state to LOADING.
     */
    private fun onError() {
        if (loadState != LoadState.ERROR) {
            loadState = LoadState.ERROR
            showErrorLayout()
        }
        swipeInteractions?.setNudgeVisible(false)
    }

    /**
     * Fills the placeholder texts and image from the view data before switching to child 3.
     */
    private fun showPlaceholder(viewData: MemberViewData) {
        getBinding().tabsBinding.titleView.text = viewData.disabledTitle
        getBinding().tabsBinding.subtitleView.text = viewData.disabledDescription
        getBinding().tabsBinding.actionButton.setImageResource(viewData.disabledPlaceHolder)
        showEmptyState()
    }

    /**
     * Requests the member only when loadState is NONE or ERROR. Because onStart sets LOADING, a
     * Syncing event fetches again here only after an error was recorded. The nudge is shown in
     * every case.
     */
    private fun refreshProfileIfNeeded() {
        if (loadState != LoadState.LOADED && loadState != LoadState.LOADING) {
            memberViewModel.getMember(aboId)
        }
        swipeInteractions?.setNudgeVisible(true)
    }
    // endregion

    // region Inner interaction
    private fun disableActionButtons() {
        // The third button is not in this list, so it stays clickable after a conversation or
        // message request.
        listOf(
                getBinding().tabsBinding.footerBinding.button,
                getBinding().headerBinding.connectionBinding.firstButton,
                getBinding().headerBinding.connectionBinding.secondButton
        ).forEach { it.isClickable = false }
    }

    private fun recordSingleInteraction() {
        singleInteractions.interactor.interact(aboId, origin)
    }

    /**
     * Fetches the member on every start, which covers returning to the fragment. The gentleman
     * badge is requested only when the feature-flip flag is true.
     */
    override fun onStart() {
        super.onStart()
        memberViewModel.getMember(aboId)
        loadState = LoadState.LOADING
        connectivityMonitor.start()
        if (remoteConfig.forNamespace("feature-flip").getBoolean("gentleman_badge") == true) {
            badgeViewModel.handleGentlemanBadge(aboId)
        }
    }

    /**
     * Stops the monitor started in onStart and tells the navigator to open the profile whenever
     * the fragment stops.
     */
    override fun onStop() {
        super.onStop()
        navigator?.openProfile(aboId)
        connectivityMonitor.stop()
    }
    // endregion

    // region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        // Installed before super.onCreate, because super.onCreate restores child fragments and the
        // factory must already be in place to recreate SpotifyTrackFragment.
        childFragmentManager.setFragmentFactory(
            SpotifyFragmentFactory(requireContext(),
                router,
                tracker,
                requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager,
                resources,
                executorFactory
            )
        )
        super.onCreate(savedInstanceState)

        // Registered with this fragment as lifecycle owner, so the listener is removed when the
        // fragment is destroyed. A missing position reads as -1 and is ignored. Otherwise the
        // slider moves to the position minus one, clamped at 0: 3 gives 2, and 0 gives 0.
        parentFragment?.parentFragmentManager?.setFragmentResultListener("one-profile-view-member-$aboId", this) { _, result ->
            val lastPosition = result.getInt("PROFILE_GALLERY.RESULT_EXTRA.LAST_POSITION_KEY", -1)
            if (lastPosition != -1) {
                getBinding().headerBinding.photoSlider.setPosition(max(0, lastPosition - 1))
            }
            if (result.getBoolean("PROFILE_GALLERY.RESULT_EXTRA.HAS_BEEN_LIKED", false)) {
                swipeInteractions?.openProfile2(aboId)
            }
        }

        // A member blocked inside the conversation triggers the same block-and-forward path as the
        // block menu item.
        parentFragment?.parentFragmentManager?.setFragmentResultListener("conversation-$aboId", this) { _, result ->
            if (result.getBoolean("RESULT_MEMBER_BLOCKED")) {
                onFavoriteClick()
            }
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the third button's space in the layout when the
     * nudge_to_init flag is on.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBinding().headerBinding.connectionBinding.thirdButton.visibility =
            if (remoteConfig.forNamespace("feature-flip").getBoolean("nudge_to_init") == true) View.INVISIBLE else View.VISIBLE
        tracker.trackEvent(
            "Interactions",
            "Display",
            "Visits_SwipedCard"
        )
        // Animates size changes of the content sections. This assumes the layout already has a
        // LayoutTransition attached.
        getBinding().headerBinding.contentLayout.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        // Starts on the initial child until a member state arrives.
        showInitialState()
        bindClickListeners()
        badgeViewModel.state.observe(viewLifecycleOwner, { state ->
            when (state) {
                is GentlemanBadgeState.Loaded -> showGentlemanBadge(state.viewModel)
                is GentlemanBadgeState.Empty -> hideBadge()
            }
        })

        // These three member states map to the loaded, placeholder and error paths.
        memberViewModel.liveData.observe(viewLifecycleOwner) { state ->
            when (state) {
                is MemberViewState.Loaded -> bindProfile(state)
                is MemberViewState.Placeholder -> showPlaceholder(state.viewData)
                is MemberViewState.Error -> onError()
            }
        }
        // Connected and Syncing show the nudge, with Syncing possibly refetching. Disconnected
        // goes through the same error path as a failed load.
        connectivityViewModel.connectionState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ConnectionState.Connected -> enableSwipeInteractions()
                is ConnectionState.Disconnected -> onError()
                is ConnectionState.Hidden -> onConnectivityChecked()
                is ConnectionState.Syncing -> refreshProfileIfNeeded()
            }
        }

        // The observer uses the parent's view lifecycle and shows the snackbar on the parent's
        // view, so the message stays visible outside this card.
        parentFragment?.let { parent ->
            blockEvents.observe(parent.viewLifecycleOwner) { state ->
                if (state is BlockState.MemberBlocked) {
                    // la view du parent
                    val container = parent.requireView()

                    showSnackbar(container, state.text)
                }
            }
        }
        // The overflow tint is applied after the menu is inflated.
        getBinding().headerBinding.toolbar.inflateMenu(MemberMenuIds.profileMenu)
        getBinding().headerBinding.toolbar.overflowIcon?.setTint(ContextCompat.getColor(requireContext(), MemberColorIds.overflowIconTint))
    }

    /**
     * bindMenu runs first, so the toolbar handler always holds the latest care data. The sections
     * are rendered before showLoadedState flips to child 1, and the listener is notified last,
     * once the profile is visible.
     */
    private fun bindProfile(state: MemberViewState.Loaded) {
        val viewData = state.viewData
        bindMenu(viewData.flowCareViewData)
        getBinding().headerBinding.header.bind(viewData.headerViewState)
        getBinding().headerBinding.connectionBinding.secondButton.contentDescription = viewData.headerViewState.ratingYescontentDescription
        getBinding().headerBinding.connectionBinding.firstButton.contentDescription = viewData.headerViewState.ratingNocontentDescription
        bindMainPhoto(viewData.headerViewState, viewData.aboId)
        getBinding().headerBinding.dealBreakers.renderState(viewData.dealBreakersViewState)
        getBinding().headerBinding.fullDescription.bind(viewData.descriptionViewState)
        bindPhotoSlider(viewData.picturesViewState)
        bindPremium(viewData)
        getBinding().headerBinding.lastConnection.render(viewData.lastConnection)
        getBinding().headerBinding.thematicAnnounce.render(viewData.thematicAnnouncesViewState)
        bindRefList(viewData)
        bindSpotify(viewData.spotifyTrackId)
        bindSimilarities(viewData.similaritiesViewState)
        bindCallBadges(viewData.callBadgesViewState)
        bindVaccineStatus(viewData.vaccineStatusViewData)
        showLoadedState()
        viewListener?.onMemberInfoLoaded(
            MemberInfo(
                aboId = state.viewData.aboId,
                previousProfileTooltipViewData = state.previousProfileTooltip,
                shouldShowNudgeToInit = state.viewData.shouldShowNudgeToInit
            )
        )
    }

    /**
     * A short snackbar is moved to the top and given the accent style before it is shown.
     */
    private fun showSnackbar(container : View, message : String) {
        container.let {
            val snackbar: Snackbar = Snackbar
                .make(container, message, Snackbar.LENGTH_SHORT)
                .moveToTop()
                .applyAccentStyle()
            snackbar.show()
        }
    }

    /**
     * Each bind replaces the previous click listener, so report always uses the most recent
     * FlowCareViewData.
     */
    private fun bindMenu(flowCareViewData: FlowCareViewData) {
        getBinding().headerBinding.toolbar.setOnMenuItemClickListener {
            onMenuItemSelected(flowCareViewData, it)
        }
    }

    private fun bindSpotify(trackId: String?) {
        // Runs only while no Spotify fragment exists, so the first track bound stays across
        // rebinds. The class-plus-arguments replace lets the factory from onCreate build the
        // fragment. With no track, the container is hidden.
        if (childFragmentManager.findFragmentByTag("TAG.PROFILE_SPOTIFY_FRAGMENT") == null) {
            if (trackId != null) {
                childFragmentManager.beginTransaction()
                    .replace(
                        MemberViewIds.spotifyContainer,
                        SpotifyTrackFragment::class.java,
                        SpotifyTrackFragment.newInstance(trackId),
                        "TAG.PROFILE_SPOTIFY_FRAGMENT"
                    )
                    .commit()
            } else {
                getBinding().headerBinding.root.findViewById<View>(MemberViewIds.spotifyContainer).visibility = View.GONE
            }
        }
    }

    /**
     * Returns false for unknown items, letting other handlers process them.
     */
    private fun onMenuItemSelected(flowCareViewData: FlowCareViewData, it: MenuItem): Boolean {
        return when (it.itemId) {
            MemberViewIds.blockMenuItem -> {
                onFavoriteClick()
                true
            }
            MemberViewIds.reportMenuItem -> {
                tracker.trackEvent("Kebab", "Tap", "Report_SwipeCard")
                showReportDialog(flowCareViewData)
                true
            }
            else -> false
        }
    }

    /**
     * Blocks the member through the use case, then asks the host to move on through the wrapper's
     * openConversation, which also disables the action buttons. Shared by the block menu item,
     * report confirmation and the conversation result.
     */
    override fun onFavoriteClick() {
        blockUseCase.block(aboId)
        swipeInteractions?.openConversation(aboId)
    }

    private fun enableSwipeInteractions() {
        swipeInteractions?.setNudgeVisible(true)
    }

    /**
     * Looks the badge up inside the header binding and makes it visible before setting its level.
     */
    private fun showGentlemanBadge(badge: BadgeViewModel) {
        val badgeView = getBinding().headerBinding.header.findViewById<GentlemanBadgeView>(MemberViewIds.gentlemanBadge)
        badgeView.visibility = View.VISIBLE
        badgeView.setBadgeLevel(badge)
    }

    /**
     * Searches the whole fragment view and tolerates a missing view or badge.
     */
    private fun hideBadge() {
        view?.findViewById<GentlemanBadgeView>(MemberViewIds.gentlemanBadge)?.visibility = View.GONE
    }
    // endregion

    private fun readDimension(resources: Resources, @DimenRes id: Int): Float {
        val outValue = TypedValue()
        resources.getValue(id, outValue, true)
        return outValue.float
    }
}
