/*
 * Shows one member's full profile card, using the member id and origin read from the fragment
 * arguments. Every onStart asks the profile and interactions ViewModels to load, and asks the
 * badge ViewModel too when a remote flag is on. Their LiveData, plus the like, block and unblock
 * LiveData passed to the constructor, switch the root flipper between loading, content, error and
 * disabled screens and fill each section of the card. User actions either call an interactor or
 * start an activity through the router. Most outcomes end in refreshInteractions, whose result
 * rebinds the like, message and block controls through bindInteractions. Results from the gallery
 * and conversation screens come back through fragment result listeners keyed by the member id.
 */
package net.jalvivia.android.profile.full.card

import android.content.Context
import android.content.res.ColorStateList
import android.media.AudioManager
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import java.time.Clock
import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.common.profile.call.badges.format.ProfileCallBadgesViewState as BadgesState
import net.jalvivia.android.common.profile.full.format.ProfilePicturesViewState
import net.jalvivia.android.common.profile.full.header.format.ProfileHeaderViewState
import net.jalvivia.android.common.profile.full.photo.slider.PhotoSliderInteractionListener
import net.jalvivia.android.common.profile.interactions.ProfileInteractionsActions
import net.jalvivia.android.common.profile.interactions.ProfileInteractionsViewModel
import net.jalvivia.android.common.profile.interactions.presentation.ProfileInteractionsViewData
import net.jalvivia.android.common.profile.interactions.presentation.ProfileInteractionsViewState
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
import net.jalvivia.android.gentlemanbadge.badge.presentation.BadgeViewState as GentlemanBadgeViewState
import net.jalvivia.android.gentlemanbadge.view.GentlemanBadgeView
import net.jalvivia.android.members.block.core.BlockUseCase
import net.jalvivia.android.members.block.presentation.BlockState
import net.jalvivia.android.members.interactions.InteractionsStore
import net.jalvivia.android.members.interactions.single.SingleInteractionController
import net.jalvivia.android.members.interactions.single.core.SingleInteractionAction
import net.jalvivia.android.members.interactions.single.presentation.InteractionViewState
import net.jalvivia.android.members.store.BlockStore
import net.jalvivia.android.members.unblock.core.UnblockInteractor
import net.jalvivia.android.members.unblock.presentation.UnblockState
import net.jalvivia.android.members.view.BlockMemberView
import net.jalvivia.android.profile.full.card.databinding.ProfileCardViewBinding
import net.jalvivia.android.profile.full.card.presentation.ProfileCardViewData
import net.jalvivia.android.profile.full.card.presentation.ProfileCardViewState
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.snackbar.applyAccentStyle
import net.jalvivia.android.snackbar.applyNeutralStyle
import net.jalvivia.android.snackbar.moveToTop
import net.jalvivia.android.spotify.track.SpotifyTrackFragment
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.remoteconfig.RemoteConfig

/**
 * Every dependency comes in through the constructor, so the hosting FragmentManager needs a
 * FragmentFactory that builds this fragment. Its arguments must be created with createArguments,
 * or the aboId and origin properties throw.
 */
class ProfileCardFragment(
    private val appTracker: AppTracker,
    private val router: AppRouter,
    private val remoteConfig: RemoteConfig,
    private val clock: Clock,
    private val membersService: MembersService,
    private val blockStore: BlockStore,
    private val accountGateway: AccountGateway,
    private val interactionsStore: InteractionsStore,
    private val likeInteractor: SingleInteractionAction,
    private val likeLiveData: LiveData<InteractionViewState>,
    private val blockInteractor: BlockUseCase,
    private val blockLiveData: LiveData<BlockState>,
    private val unblockInteractor: UnblockInteractor,
    private val unblockLiveData: LiveData<UnblockState>,
    private val executorFactory: ExecutorFactory,
    private val singleInteractionModule: SingleInteractionController,
    // ViewModels
    viewModelFactory: () -> ViewModelProvider.Factory
) : ViewBindingFragment<ProfileCardViewBinding>(ProfileCardViewBinding::inflate) {

    /**
     * Last slider position the user selected, tapped or long-pressed; it starts at 0 and is
     * overwritten by each slider callback.
     */
    private var selectedPhotoIndex = 0

    // Set by bindInteractions, read when a like succeeds.
    private var isMutualMatch = false

    /**
     * Read on first use and then cached. If the argument is absent, the first access throws
     * IllegalArgumentException; that access happens at the latest in refreshProfile from onStart.
     */
    private val aboId by lazy {
        arguments?.getString("PROFILE_CARD.ARGS.ABO_ID") ?: throw IllegalArgumentException("aboId is missing")
    }

    /**
     * Like aboId, read once and cached; a missing or null value throws on first access.
     */
    private val origin by lazy {
        arguments?.getString("PROFILE_CARD.ARGS.ORIGIN") ?: throw IllegalArgumentException("origin is missing")
    }

    // region ViewModels
    private val profileViewModel: ProfileCardViewModel by viewModels(factoryProducer = viewModelFactory)
    /**
     * All three ViewModels are scoped to this fragment and built by the injected factory. They
     * outlive view recreation and keep their last LiveData value across it.
     */
    private val gentlemanBadgeViewModel: ProfileGentlemanViewModel by viewModels(factoryProducer = viewModelFactory)
    private val interactionsViewModel: ProfileInteractionsViewModel by viewModels(factoryProducer = viewModelFactory)
    // endregion

    companion object {
        // The keys must match the ones read by the aboId and origin properties above, or the
        // fragment throws on first access.
        fun createArguments(aboId: String, origin: String?): Bundle = bundleOf(
            "PROFILE_CARD.ARGS.ABO_ID" to aboId,
            "PROFILE_CARD.ARGS.ORIGIN" to origin
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This must run before super.onCreate, because super.onCreate restores child fragments
        // such as the Spotify track fragment. Restoring uses the child FragmentManager's factory,
        // so the factory has to be in place first.
        childFragmentManager.fragmentFactory = ProfileCardFragmentFactory(
            requireContext(),
            appTracker,
            router,
            resources,
            clock,
            requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager,
            interactionsStore,
            membersService,
            blockStore,
            accountGateway,
            executorFactory
        )
        super.onCreate(savedInstanceState)

        // The request key "profile-card-<aboId>" is the same key passed to the gallery route in
        // bindMainPhoto and bindGallery. It is registered on the grandparent's FragmentManager
        // with this fragment as lifecycle owner, so it is cleared when this fragment is destroyed.
        parentFragment?.parentFragmentManager?.setFragmentResultListener("profile-card-$aboId", this) { _, result ->
            onGalleryResult(result)
        }

        // "conversation-<aboId>" matches the origin argument given to the conversation route in
        // openConversation, so a block made in that conversation is reported back here.
        parentFragment?.parentFragmentManager?.setFragmentResultListener("conversation-$aboId", this) { _, result ->
            onBlockResult(result)
        }
    }

    /**
     * onStart always follows onViewCreated, so every observer is attached before the first refresh
     * result can arrive.
     */
    override fun onStart() {
        super.onStart()
        // Refresh every time the fragment is brought to the foreground.
        refreshProfile()
    }

    /**
     * The observers are tied to viewLifecycleOwner, so a recreated view gets fresh observers and
     * none are left on a destroyed getBinding().
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Root flipper child 0 stays visible until the profile LiveData delivers a state.
        showLoadingState()

        // ViewModels triggers
        gentlemanBadgeViewModel.state.observe(
            viewLifecycleOwner
        ) { onBadgeState(it) }
        // The profile state decides which root flipper child is shown. The interactions state only
        // affects the inner interactions flipper and buttons.
        profileViewModel.liveData.observe(
            viewLifecycleOwner
        ) { onProfileCardState(it) }
        interactionsViewModel.liveData.observe(
            viewLifecycleOwner
        ) { onInteractionsState(it) }
        // These three LiveData come from the constructor, not from this fragment's ViewModels. If
        // one already holds a value, LiveData hands it to each new observer once the view
        // lifecycle is started.
        likeLiveData.observe(viewLifecycleOwner) { onLikeState(it) }
        blockLiveData.observe(viewLifecycleOwner) { onBlockState(it) }
        unblockLiveData.observe(viewLifecycleOwner) { onUnblockState(it) }

        // Menu items are inflated here, but their click listener is set only in bindMenu, so taps
        // on them do nothing until a Member state has been bound.
        bindClickListeners()
        getBinding().errorView.setOnClickListener { onRetryClick(it) }
        getBinding().contentBinding.toolbar.inflateMenu(R.menu.profile_card)
        val drawable = getBinding().contentBinding.toolbar.overflowIcon
        drawable?.setTint(
            ContextCompat.getColor(requireContext(), R.color.toolbar_overflow_tint)
        )
    }

    // region Flow of events
    private fun onBadgeState(it: GentlemanBadgeViewState) {
        // Any state other than Loaded or Empty leaves the badge visibility as it was.
        when (it) {
            is GentlemanBadgeViewState.Loaded -> showGentlemanBadge(it.viewModel)
            is GentlemanBadgeViewState.Empty -> hideGentlemanBadge()
            else -> Unit // do nothing
        }
    }

    private fun onProfileCardState(state: ProfileCardViewState) {
        // Member binds every section and ends on content, child 1. MemberDisabled fills the
        // disabled texts and shows child 3. Empty shows the error screen, child 2, whose click
        // retries.
        when (state) {
            is ProfileCardViewState.Member -> bindProfile(state)
            is ProfileCardViewState.MemberDisabled -> showProfileError(state.viewData)
            is ProfileCardViewState.Empty -> showErrorState()
        }
    }

    private fun onInteractionsState(state: ProfileInteractionsViewState) {
        // Non-success states are ignored, so the controls keep whatever the last successful result
        // bound.
        if (state is ProfileInteractionsViewState.Success) {
            bindInteractions(state.viewData)
        }
    }

    private fun onLikeState(state: InteractionViewState) {
        // A successful like does not always change the UI: onMutualMatch acts only when the cached
        // isMutualMatch is true. An error re-enables the button that onLikeButtonClick disabled.
        when (state) {
            is InteractionViewState.Success -> onMutualMatch()
            is InteractionViewState.SingleError -> onLikeError()
            else -> Unit // do nothing
        }
    }

    private fun onBlockState(blockState: BlockState) {
        // showBlockSnackbar also refreshes the interactions, and that refresh brings up the block
        // view.
        when (blockState) {
            is BlockState.MemberBlocked -> showBlockSnackbar(blockState.text)
            is BlockState.BlockError -> showErrorSnackbar()
            else -> Unit // do nothing
        }
    }

    private fun onUnblockState(state: UnblockState) {
        // On success the interactions flipper goes back to the buttons. onUnblock in
        // bindInteractions has already done this at click time, so this call repeats it.
        when (state) {
            is UnblockState.Unblocked -> hideBlockMember()
            is UnblockState.Unavailable -> showErrorSnackbar()
            else -> Unit // do nothing
        }
    }
    // endregion

    // region UI binding
    private fun bindProfile(state: ProfileCardViewState.Member) {
        // Every Member state, including each refresh from onStart, sends interact(aboId, origin)
        // through the interactor from singleInteractionModule.createInteractor(), not through
        // likeInteractor.
        requestLike()

        // Inside run, the view data's properties are the receiver, so names such as
        // headerViewState are read from state.viewData. showContentState comes last, so content
        // appears only after every section is bound.
        state.viewData.run {
            bindMenu(flowCareViewData)
            getBinding().contentBinding.header.bind(headerViewState)
            bindMainPhoto(headerViewState, aboId)
            getBinding().contentBinding.lastConnection.render(lastConnection)
            getBinding().contentBinding.description.bind(descriptionViewState)
            bindGallery(picturesViewState)
            bindPremium(this)
            getBinding().contentBinding.dealBreakers.renderState(dealBreakersViewState)
            getBinding().contentBinding.thematicAnnounce.render(thematicAnnouncesViewState)
            bindReflist(this)
            bindSpotify(spotifyTrackId)
            bindSimilarities(similaritiesViewState)
            bindCallBadges(callBadgesViewState)
            bindVaccine(vaccineStatusViewData)
            showContentState()
        }
    }

    /**
     * The listener is replaced on every bind and only records a tracking event when the
     * similarities are opened.
     */
    private fun bindSimilarities(viewData: SimilaritiesViewState) {
        getBinding().contentBinding.similarities.render(viewData)
        getBinding().contentBinding.similarities.setSimilaritiesListener(object : SimilaritiesInteraction {
            override fun onSimilaritiesOpened() {
                appTracker.trackEvent("SeeMore", "Tap",
                    "CommonPoints_profile")
            }
        })
    }

    private fun bindSpotify(songId: String?) {
        // Once a fragment with this tag exists, including one restored by the child
        // FragmentManager, the method returns at once. Later refreshes then neither replace the
        // track nor hide the container.
        if (childFragmentManager.findFragmentByTag("TAG.PROFILE_SPOTIFY_FRAGMENT") != null) return

        if (songId != null) {
            // The class-based add lets the child FragmentManager create the fragment through the
            // factory set in onCreate. commit schedules the transaction rather than running it at
            // once.
            childFragmentManager.commit {
                add(
                    CardViewIds.containerId,
                    SpotifyTrackFragment::class.java,
                    SpotifyTrackFragment.newInstance(songId),
                    "TAG.PROFILE_SPOTIFY_FRAGMENT"
                )
            }
        } else {
            // With no track id, the container is collapsed so it takes no space.
            getBinding().contentBinding.container.visibility = View.GONE
        }
    }

    private fun bindReflist(state: ProfileCardViewData) {
        // Each bind installs a new listener. The detail fragment it opens reports its actions back
        // here, and every action except the message action ends in refreshInteractions.
        getBinding().contentBinding.refList.setProfileRefListInteractions(object : ProfileRefListInteractions {
            override fun onSearchTabSelected() {
                appTracker.trackEvent("Tabs", "Tap", "LookingFor_profile")
            }

            override fun onProfileTabSelected() {
                appTracker.trackEvent("Tabs", "Tap", "Iam_profile")
            }

            override fun onSubmit(profileRefListViewState: ProfileRefListViewState, tryFocus: Boolean) {
                appTracker.trackEvent("SeeMore", "Tap", "Reflist_profile")
                // The detail screen gets both tab states, the focus flag, and this fragment's
                // aboId and origin.
                val fragment = ProfileReflistDetailFragment.newInstance(
                    profileRefListViewState.profile,
                    profileRefListViewState.search,
                    tryFocus,
                    aboId,
                    origin
                )
                fragment.setInteractionsListener(object : ProfileInteractionsActions {
                    override fun onFavoriteClick() {
                        refreshInteractions()
                    }

                    // The lookup uses the same tag the add below uses, so the open detail screen
                    // is dismissed before the conversation activity starts.
                    override fun onMessageClick() {
                        (childFragmentManager.findFragmentByTag("ProfileReflistDetailFragment") as? ProfileReflistDetailFragment)?.dismiss()
                        openConversation()
                    }

                    override fun onBlockClick() {
                        refreshInteractions()
                    }

                    override fun onRatingClick() {
                        refreshInteractions()
                    }

                    override fun onRetry() {
                        refreshInteractions()
                    }
                })
                // It is added without a container id, under a tag only.
                childFragmentManager.commit {
                    add(
                        fragment,
                        "ProfileReflistDetailFragment"
                    )
                }
            }
        })
        getBinding().contentBinding.refList.setViewState(state.profileRefListViewState)
    }

    private fun bindVaccine(vaccineStatus: VaccineStatusViewData) {
        getBinding().contentBinding.header.bindVaccineStatus(vaccineStatus)
    }

    /**
     * The display events fire on every bind where the flags are true. For example, two onStart
     * refreshes with videoActivated true send two video badge events.
     */
    private fun bindCallBadges(badgeViewData: BadgesState) {
        getBinding().contentBinding.callBadges.renderState(badgeViewData)
        if (badgeViewData.videoActivated) {
            appTracker.trackEvent("BadgeCall", "profile_badgevideo_display")
        }
        if (badgeViewData.audioActivated) {
            appTracker.trackEvent("BadgeCall", "profile_badgeaudio_display")
        }
    }

    private fun bindPremium(state: ProfileCardViewData) {
        // The lambda captures this state, so the payment product name is the one from the latest
        // Member bind.
        val listener: () -> Unit = {
            appTracker.trackEvent("Premium", "Tap", "Profile")
            state.paymentProductName?.let {
                // Without a paymentProductName the tap is still tracked, but nothing opens.
                val intent = router.productRoutes().productPage(it, "1098")
                startActivity(intent)
            }
        }
        getBinding().contentBinding.header.setPremiumImageClickListener(listener)
    }

    /**
     * bindProfile passes aboId as tabTitle. The gallery then opens at position 0 with the request
     * key "profile-card-<aboId>", which is the key the listener in onCreate watches.
     */
    private fun bindMainPhoto(
        profileHeaderViewState: ProfileHeaderViewState,
        tabTitle: String
    ) {
        // Without a main picture there is nothing to zoom.
        profileHeaderViewState.mainPicture?.let {
            getBinding().contentBinding.header.setMainPictureOnClickListener {
                appTracker.trackEvent("Zoom", "Tap", "MainPhoto_profile")
                val intent =
                    router.profileRoutes().profileGallery(tabTitle, 0, "profile-card-$tabTitle", origin)
                startActivity(intent)
            }
        }
    }

    /**
     * Only a selected page opens the gallery, at that position; taps and long presses only track
     * and record the index. The gallery route gets viewState.aboId as the profile but this
     * fragment's aboId in the request key.
     */
    private fun bindGallery(viewState: ProfilePicturesViewState) {
        getBinding().contentBinding.photoSlider.setPhotoSliderInteractionListener(object :
            PhotoSliderInteractionListener {
            override fun onPageSelected(position: Int) {
                appTracker.trackEvent("SeeMore", "Tap", "Gallery")
                selectedPhotoIndex = position
                val intent = router.profileRoutes().profileGallery(
                    viewState.aboId,
                    position,
                    "profile-card-$aboId",
                    origin
                )
                getBinding().contentBinding.photoSlider.context.startActivity(intent)
            }

            override fun onPhotoTapped(position: Int) {
                appTracker.trackEvent("SeeMore", "Tap", "Right_Slider")
                selectedPhotoIndex = position
            }

            override fun onPhotoLongPressed(position: Int) {
                appTracker.trackEvent("SeeMore", "Tap", "Left_Slider")
                selectedPhotoIndex = position
            }
        })
        getBinding().contentBinding.photoSlider.setProfilePictures(viewState)
    }

    private fun bindMenu(flowCareViewData: FlowCareViewData) {
        // The listener captures the FlowCareViewData of the latest Member state. It returns true
        // for the two handled items and false otherwise, so other items pass through.
        getBinding().contentBinding.toolbar.setOnMenuItemClickListener { item ->
            // The block item blocks the member directly, the report item opens the report flow.
            when (item.itemId) {
                R.id.menu_block -> {
                    // The outcome comes back through blockLiveData into onBlockState.
                    blockInteractor.block(aboId)
                    true
                }
                R.id.menu_report -> {
                    appTracker.trackEvent("Kebab", "Tap", "Report_profile")
                    showReportDialog(flowCareViewData)
                    true
                }
                else -> {
                    false
                }
            }
        }
    }

    /**
     * isMutualMatch holds isPotentiallyMutual: whether the member has already liked this profile. A
     * like that succeeds after that is shown as a mutual match, and any other successful like
     * changes nothing here.
     */
    private fun bindInteractions(viewState: ProfileInteractionsViewData) {
        // Cache the value, it is read by onMutualMatch when a like succeeds
        isMutualMatch = viewState.isPotentiallyMutual

        // Bind Block Member View
        getBinding().contentBinding.blockMember.setBlockMemberListener(object : BlockMemberView.Listener {
            override fun onUnblock(aboId: String) {
                // The block view is hidden right after the unblock request, without waiting for
                // unblockLiveData.
                unblockInteractor.unblock(aboId)
                hideBlockMember()
            }
        })

        // If neither block flag is set, the buttons child (0) shows; otherwise the block view (1)
        // shows. When both flags are true, isBlockedByMe wins: hasBlockedMe = true with
        // isBlockedByMe = true calls showBlockedMember.
        when {
            !viewState.hasBlockedMe && !viewState.isBlockedByMe -> getBinding().contentBinding.flipper.displayedChild = 0
            else -> {
                getBinding().contentBinding.flipper.displayedChild = 1

                getBinding().contentBinding.blockMember.setAboId(aboId)

                when {
                    viewState.isBlockedByMe -> showBlockedMember(viewState)
                    viewState.hasBlockedMe -> showBlockMember(viewState)
                    else -> hideBlockMember()
                }
            }
        }

        // favoriteButton is the message button; its click opens the conversation, and its icon
        // comes from inboxResourceId.
        getBinding().contentBinding.favoriteButton.setImageResource(viewState.inboxResourceId)

        // For example, favoriteEnabled false leaves the like button disabled and selected.
        setLikeButtonState(getBinding().contentBinding.likeButton, viewState.favoriteEnabled)
        // The like button and the match picture are exclusive: exactly one of them is visible,
        // chosen by the server-side isMutualMatch.
        getBinding().contentBinding.likeButton.run { visibility = if (!viewState.isMutualMatch) View.VISIBLE else View.GONE }
        getBinding().contentBinding.picture.run { visibility = if (viewState.isMutualMatch) View.VISIBLE else View.GONE }
        getBinding().contentBinding.flipper.visibility = View.VISIBLE
    }

    private fun bindClickListeners() {
        // Both listeners are set once per view; they read the state through aboId, origin and the
        // latest LiveData results.
        getBinding().contentBinding.favoriteButton.setOnClickListener { onMessageButtonClick(it) }
        getBinding().contentBinding.likeButton.setOnClickListener { onLikeButtonClick(it) }
    }

    private fun onMessageButtonClick(view: View) {
        appTracker.trackEvent("Interactions", "Tap", "Message_ProfileFull")
        openConversation()
    }

    /**
     * The button is disabled and selected at once, so repeated taps send no second like. Only
     * onLikeError or a later bindInteractions enables it again.
     */
    private fun onLikeButtonClick(view: View) {
        appTracker.trackEvent("Interactions", "Tap", "Fav_ProfileFull")
        likeInteractor.interact(aboId, origin)
        setLikeButtonState(view as ImageButton, false)
    }

    /**
     * Used when the other member has blocked this user; showBlockedMember covers the opposite
     * case.
     */
    private fun showBlockMember(viewState: ProfileInteractionsViewData) {
        getBinding().contentBinding.blockMember.showHasBlockedMe(viewState.nickname, viewState.isMale)
    }

    private fun hideBlockMember() {
        getBinding().contentBinding.flipper.displayedChild = 0
    }

    private fun showBlockedMember(viewState: ProfileInteractionsViewData) {
        getBinding().contentBinding.blockMember.showBlockedByMe(viewState.nickname, viewState.isMale)
    }

    /**
     * The disabled title, text and placeholder icon come from the view data. The icon is tinted
     * with the unavailable colour before the disabled screen, child 3, is shown.
     */
    private fun showProfileError(viewData: ProfileCardViewData) {
        getBinding().actionsBinding.title.text = viewData.disabledTitle
        getBinding().actionsBinding.subtitle.text = viewData.disabledDescription
        getBinding().actionsBinding.actionButton.setImageResource(viewData.disabledPlaceHolder)
        getBinding().actionsBinding.actionButton.imageTintList =
            ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.unavailable_icon_tint))
        showEmptyState()
    }

    /**
     * Root flipper children: 0 loading, 1 content, 2 error, 3 disabled profile.
     * contentBinding.flipper is a separate one with 0 for buttons and 1 for the block view.
     */
    private fun showEmptyState() {
        getBinding().flipper.displayedChild = 3
    }

    private fun showErrorState() {
        getBinding().flipper.displayedChild = 2
    }

    private fun showLoadingState() {
        getBinding().flipper.displayedChild = 0
    }

    private fun showContentState() {
        getBinding().flipper.displayedChild = 1
    }

    private fun showBlockSnackbar(message: String) {
        // Anchored to the root view and moved to the top. It is followed by a refresh so the new
        // block status reaches the controls.
        Snackbar.make(requireView(), message, Snackbar.LENGTH_SHORT)
            .applyAccentStyle()
            .moveToTop()
            .show()
        refreshInteractions()
    }

    private fun showGentlemanBadge(badge: BadgeViewModel) {
        // The badge view is looked up inside the header. hideGentlemanBadge goes through the
        // fragment's nullable view instead, so it does nothing when there is no view.
        getBinding().contentBinding.header.findViewById<GentlemanBadgeView>(R.id.header_gentleman_badge).run {
            visibility = View.VISIBLE
            setBadgeLevel(badge)
        }
    }

    private fun hideGentlemanBadge() {
        view?.findViewById<GentlemanBadgeView>(R.id.header_gentleman_badge)?.run {
            visibility = View.GONE
        }
    }
    //endregion

    // region User action
    private fun onRetryClick(view: View) {
        // Reloads everything, but the root flipper stays on the error screen until a new profile
        // state arrives.
        refreshProfile()
    }

    private fun onGalleryResult(result: Bundle) {
        // -1 marks a missing position. The slider moves to one before the returned index, never
        // below 0: a returned 3 gives 2, and a returned 0 gives 0.
        val lastIndex = result.getInt("PROFILE_GALLERY.RESULT_EXTRA.LAST_POSITION_KEY", -1).takeIf { it != -1 }
        lastIndex?.let { getBinding().contentBinding.photoSlider.setPosition(Math.max(0, it - 1)) }

        // A like or an unblock done in the gallery changes the interaction state, so it is queried
        // again.
        if (result.getBoolean("PROFILE_GALLERY.RESULT_EXTRA.HAS_BEEN_LIKED", false) ||
            result.getBoolean("PROFILE_GALLERY.RESULT_EXTRA.HAS_BEEN_UNBLOCKED", false)) {
            refreshInteractions()
        }
    }

    private fun onBlockResult(result: Bundle) {
        // Set by the conversation screen through the "conversation-<aboId>" listener registered in
        // onCreate.
        if (result.getBoolean("RESULT_MEMBER_BLOCKED", false)) {
            refreshInteractions()
        }
    }
    // endregion

    // region Interactions
    private fun showReportDialog(flowCareViewData: FlowCareViewData){
        CareDialogFragment
            .newInstance(flowCareViewData, FlowCareOrigin.PROFILE)
            .show(childFragmentManager, "REPORT_PROFILE_DIALOG_FRAGMENT_TAG")
        // show only schedules its transaction. Running it now makes findFragmentByTag below return
        // the dialog, so the callback can be attached.
        childFragmentManager.executePendingTransactions()
        val tag =
            childFragmentManager.findFragmentByTag("REPORT_PROFILE_DIALOG_FRAGMENT_TAG") as? CareDialogFragment
        // A confirmation inside the report flow refreshes the interactions, so a resulting block
        // shows up in the controls.
        tag?.setBlockedMemberListener(object : FlowCareCallback {
            override fun onConfirmed() {
                refreshInteractions()
            }
        })
    }

    private fun onLikeError() {
        // Undoes the disabled, selected state set by onLikeButtonClick so the user can try again.
        setLikeButtonState(getBinding().contentBinding.likeButton, true)
        showErrorSnackbar()
    }

    private fun showMutualMatch() {
        getBinding().contentBinding.likeButton.run { visibility = View.GONE }
        getBinding().contentBinding.picture.run { visibility = View.VISIBLE }
    }

    private fun onMutualMatch() {
        // When the cached flag is false, the like button simply stays disabled and selected from
        // the click.
        if (isMutualMatch) {
            showMutualMatch()
        }
    }

    /**
     * This is anchored to the interactions row (layout), unlike the block snackbar, which uses the root view.
     */
    private fun showErrorSnackbar() {
        // Shown long and in neutral style, and used for like, block and unblock failures alike.
        Snackbar.make(
            getBinding().contentBinding.layout,
            getString(R.string.generic_error),
            Snackbar.LENGTH_LONG
        )
            .applyNeutralStyle()
            .show()
    }

    fun requestLike() {
        // Public, and also called from bindProfile on every Member state.
        singleInteractionModule.createInteractor().interact(aboId, origin)
    }

    fun openConversation() {
        appTracker.trackEvent("Interactions", "Tap", "Message")
        // The named origin argument "conversation-<aboId>" is the request key the onCreate
        // listener watches. The positional origin is this fragment's own origin.
        val intent = router.conversationRoutes().conversation(
            aboId,
            origin,
            "1061",
            origin = "conversation-$aboId"
        )
        startActivity(intent)
    }

    fun refreshProfile() {
        // Loads the profile and the interactions on every call. The badge is loaded only when the
        // "gentleman_badge" flag in the "feature-flip" namespace reads exactly true.
        profileViewModel.getMember(aboId)
        refreshInteractions()
        if (remoteConfig.forNamespace("feature-flip").getBoolean("gentleman_badge") == true) {
            gentlemanBadgeViewModel.handleGentlemanBadge(aboId)
        }
    }

    fun refreshInteractions() {
        // The result comes back through onInteractionsState into bindInteractions; every refresh
        // path in this class ends here.
        interactionsViewModel.getMemberInteractions(aboId)
    }

    /**
     * Selected is always the inverse of enabled. For example, state true gives an enabled,
     * unselected button, and state false gives a disabled, selected one.
     */
    private fun setLikeButtonState(button: ImageButton, state: Boolean) {
        button.isSelected = state.not()
        button.isEnabled = state
    }
    // endregion
}
