/*
 * Shows one profile invitation as a card. It reads the invitation from its arguments, asks the
 * card and badge view models to load on attach, and renders what their LiveData emits. Each card
 * state moves the outer flipper between the loading, content and error pages. For content it fills
 * the profile header, the message list and one of two action panels: a subscribe panel, or a reply
 * panel with an optional harassment call to action. User actions go out through an optional
 * InvitationCardListener, and showing messages also asks the conversation view model to mark the
 * thread read.
 */
package net.jalvivia.android.inbox.invitations.cards.profile.ui

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.doOnLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.common.profile.call.badges.format.ProfileCallBadgesViewState as BadgesState
import net.jalvivia.android.common.profile.full.format.ProfilePicturesViewState
import net.jalvivia.android.common.profile.reflist.ProfileRefListInteractions
import net.jalvivia.android.common.profile.reflist.format.ProfileRefListViewState
import net.jalvivia.android.common.profile.reflist.view.ProfileReflistDetailFragment
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.gentlemanbadge.badge.GentlemanBadgeViewModel
import net.jalvivia.android.gentlemanbadge.badge.presentation.BadgeViewState as GentlemanBadgeState
import net.jalvivia.android.gentlemanbadge.view.GentlemanBadgeView
import net.jalvivia.android.inbox.conversation.read.ConversationReadViewModel
import net.jalvivia.android.inbox.invitations.InvitationsDimens
import net.jalvivia.android.inbox.invitations.InvitationsIds
import net.jalvivia.android.inbox.invitations.InvitationsStrings
import net.jalvivia.android.inbox.conversation.messages.utils.MessagePluginRegistry
import net.jalvivia.android.inbox.invitations.cards.profile.ProfileFragmentFactory
import net.jalvivia.android.inbox.invitations.cards.profile.ProfileInvitationViewModel
import net.jalvivia.android.inbox.invitations.cards.profile.presentation.CardState
import net.jalvivia.android.inbox.invitations.cards.profile.presentation.ProfileInvitationCard
import net.jalvivia.android.inbox.invitations.cards.profile.presentation.ProfileInvitationCardItem
import net.jalvivia.android.inbox.invitations.databinding.InvitationPagerBinding
import net.jalvivia.android.inbox.invitations.list.profile.presentation.ProfileInvitationsListState
import net.jalvivia.android.inboxplugin.giphy.GiphyPlugin
import net.jalvivia.android.inbox.thread.plugin.spotify.SpotifyInboxPlugin
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.routing.withoutClearHistory
import net.jalvivia.android.spotify.track.SpotifyTrackFragment
import net.jalvivia.android.textmessageplugin.TextMessagePlugin
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.android.utils.ui.EmbeddedWebViewActivity
import net.jalvivia.remoteconfig.RemoteConfig

/**
 * Collaborators come in through the constructor, so the host has to create this fragment through a
 * fragment factory; each viewModels delegate calls the factory lambda lazily.
 */
class ProfileInvitationCardFragment(
    private val router: AppRouter,
    private val appTracker: AppTracker,
    private val remoteConfig: RemoteConfig,
    private val executorFactory: ExecutorFactory,
    viewModelFactory: () -> ViewModelProvider.Factory
) : ViewBindingFragment<InvitationPagerBinding>(InvitationPagerBinding::inflate) {

    private val binding: InvitationPagerBinding
        get() = getBinding()

    /**
     * Set by the host through setListener; while it is null, close, profile and retry clicks do
     * nothing.
     */
    private var listener: InvitationCardListener? = null

    /**
     * All three view models are scoped to this fragment and built from the same factory lambda.
     */
    private val cardViewModel: ProfileInvitationViewModel by viewModels { viewModelFactory.invoke() }
    private val badgeViewModel: GentlemanBadgeViewModel by viewModels { viewModelFactory.invoke() }
    private val conversationViewModel: ConversationReadViewModel by viewModels { viewModelFactory.invoke() }

    /**
     * Read once on first use; it throws when arguments are missing or hold no invitation under the
     * key that createArguments writes.
     */
    private val invitation by lazy {
        arguments?.run {
            getParcelable<ProfileInvitationsListState.FirstInvitation>(PROFILE_INVITATION)
        } ?: throw IllegalArgumentException("invitation not provided")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Created on each attach; both card binders hand this one listener to their profile
        // buttons.
        onProfileClickListener = View.OnClickListener { onProfileClick(it) }
        // Loading starts at attach, before any view exists, and the results wait in LiveData until
        // onViewCreated observes them.
        loadCardData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val context = requireContext()
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // The factory must be set before super.onCreate, because that call restores saved child
        // fragments through it; children such as the Spotify track fragment are then built with
        // these dependencies.
        childFragmentManager.fragmentFactory = ProfileFragmentFactory(
            context,
            router,
            appTracker,
            audioManager,
            resources,
            executorFactory
        )
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // LiveData only dispatches once the view lifecycle is started, which is after this method
        // returns, so messagesAdapter from setupMessagesList exists before any state is bound.
        cardViewModel.liveData.observe(viewLifecycleOwner, ::onProfileStateChanged)
        badgeViewModel.state.observe(viewLifecycleOwner, ::onBadgeStateChanged)
        // Every new view starts on the loading page until the first card state arrives.
        binding.flipper.displayedChild = LOADING_PAGE
        binding.footerBinding.footerButton.setOnClickListener(::onRetryClick)
        setupMessagesList()
    }

    /**
     * Tracks the tap, then launches the intent chosen in bindHarassmentCard.
     */
    private fun onHarassmentCtaClick(intent: Intent, view: View) {
        appTracker.trackEvent("Cyber_harassment", "Cyber_harassment_card_cta_tap", "harassed_user_invitation")
        startActivity(intent)
    }

    /**
     * Closing is left to the host.
     */
    private fun onCloseClick(@Suppress("UNUSED_PARAMETER") view: View) {
        listener?.onCloseClicked()
    }

    /**
     * Reports the invitation's aboId and threadId to the host.
     */
    private fun onProfileClick(@Suppress("UNUSED_PARAMETER") view: View) {
        listener?.onInvitationSelected(invitation.aboId, invitation.threadId)
    }

    /**
     * Subscribe shows the subscribe panel, Reply shows the reply panel with its harassment check,
     * and Empty shows the error page.
     */
    private fun onProfileStateChanged(state: CardState) {
        when (state) {
            is CardState.Subscribe -> showInvitationContent(state)
            is CardState.Reply -> bindHarassmentCard(state)
            is CardState.Empty -> showErrorState()
        }
    }

    /**
     * The badge view is looked up inside the header on each state; Loaded shows it with its level,
     * and Empty hides it.
     */
    private fun onBadgeStateChanged(state: GentlemanBadgeState) {
        val badge = binding.headerBinding.profileHeaderView
            .findViewById<GentlemanBadgeView>(InvitationsIds.GENTLEMAN_BADGE)
        when (state) {
            is GentlemanBadgeState.Loaded -> {
                badge.visibility = View.VISIBLE
                badge.setBadgeLevel(state.viewModel)
            }
            is GentlemanBadgeState.Empty -> badge.visibility = View.GONE
        }
    }

    /**
     * Asks both view models again and puts the outer flipper back on the loading page until a new
     * state arrives.
     */
    private fun onRetryClick(@Suppress("UNUSED_PARAMETER") view: View) {
        loadCardData()
        binding.flipper.displayedChild = LOADING_PAGE
    }

    /**
     * Used by the subscribe panel's CTA; it forwards a retry to the host instead of reloading
     * here.
     */
    private fun onEmptyStateActionClick(@Suppress("UNUSED_PARAMETER") view: View) {
        listener?.onRetryClicked()
    }

    /**
     * Interactions are set again each time the profile is bound, and then the view state is
     * rendered.
     */
    private fun bindProfileRefList(yourRefList: ProfileRefListViewState) {
        binding.headerBinding.profileRefListView.setProfileRefListInteractions(object : ProfileRefListInteractions {
            override fun onSubmit(profileRefList: ProfileRefListViewState, fromMeToYou: Boolean) {
                // Skips the transaction once the fragment is no longer attached, since its child
                // fragment manager cannot be used then.
                if (isAdded) {
                    // Adds the detail fragment with no container view and no tag, passing this
                    // invitation's aboId and hiding the like button.
                    childFragmentManager
                        .beginTransaction()
                        .add(
                            ProfileReflistDetailFragment.newInstance(
                                profileRefList.profile,
                                profileRefList.search,
                                fromMeToYou,
                                invitation.aboId,
                                "INVITATION_INBOX",
                                displayLikeButton = false
                            ),
                            null
                        )
                        .commit()
                }
            }

            override fun onSearchTabSelected() {
                // nothing to do
            }

            override fun onProfileTabSelected() {
                // nothing to do
            }
        })
        binding.headerBinding.profileRefListView.setViewState(yourRefList)
    }

    /**
     * Tracking fires on every bind, so each new card state with video or audio enabled logs its
     * display event again.
     */
    private fun bindBadges(callBadges: BadgesState) {
        binding.headerBinding.badgeView.renderState(callBadges)
        if (callBadges.videoActivated) {
            appTracker.trackEvent("BadgeCall", "profile_badgevideo_display", null)
        }
        if (callBadges.audioActivated) {
            appTracker.trackEvent("BadgeCall", "profile_badgeaudio_display", null)
        }
    }

    /**
     * Only the outer flipper changes; content that is already bound stays underneath.
     */
    private fun showErrorState() {
        binding.flipper.displayedChild = ERROR_PAGE
    }

    /**
     * Fills every header section from the card. The profile completion container is always hidden
     * here, and the Spotify slot is only set up the first time.
     */
    @Suppress("LongMethod")
    private fun bindProfile(profile: ProfileInvitationCard) {
        binding.headerBinding.run {
            profileHeaderView.bind(profile.headerViewState)
            profileHeaderView.setProfileCompletionContainerVisible(false)
            dealBreakersView.renderState(profile.dealBreakerViewState)
            similaritiesView.render(profile.similaritiesViewState)
            lastConnectionView.render(profile.lastConnectionDateViewState)
            descriptionView.bind(profile.descriptionViewState)
            thematicAnnounceView.render(profile.thematicAnnouncesViewState)
            bindProfileCompletion(profile.profilePicturesViewState)
            bindSpotifyTrack(profile.spotifyTrackId)
            bindProfileRefList(profile.refListViewState)
            bindBadges(profile.callBadgesViewState)
        }
    }

    private fun bindMessages(messages: List<ProfileInvitationCardItem>) {
        val headerBinding = binding.headerBinding
        // doOnLayout runs at once if the header is already laid out, otherwise after its next
        // layout.
        headerBinding.profileHeaderView.doOnLayout { header ->
            headerBinding.limitGuideline.layoutParams =
                (headerBinding.limitGuideline.layoutParams as ConstraintLayout.LayoutParams).apply {
                    // Starts the message list under the header, pulled up by the overlap. For example,
                    // a 600 px header with a 48 px overlap puts the guide at 552 px. The guide is set
                    // once the header has been laid out, so its measured height is known.
                    guideBegin =
                        header.measuredHeight - header.resources.getDimensionPixelOffset(InvitationsDimens.HEADER_OVERLAP)
                }
        }
        // The whole list is replaced and redrawn on every bind.
        messagesAdapter.setMessages(messages)
        messagesAdapter.notifyDataSetChanged()
        // Each bind marks the thread read up to the invitation's last message, not up to the last
        // item of the list shown.
        conversationViewModel.markAsRead(
            invitation.threadId,
            invitation.lastMessage.id,
            invitation.aboId
        )
    }

    private fun bindProfileCompletion(photoSlider: ProfilePicturesViewState) {
        binding.headerBinding.photosView.setProfilePictures(photoSlider)
    }

    /**
     * Reply card: the harassment button and crown view show only for a potentially harassed user,
     * and the crown shows only when laraEnabled is set.
     */
    private fun bindHarassmentCard(state: CardState.Reply) {
        when {
            state.isPotentiallyHarassed -> {
                appTracker.trackEvent(
                    "Cyber_harassment",
                    "Cyber_harassment_card_display",
                    "harassed_user_invitation"
                )
                binding.contentBinding.crownEmptyView.visibility = if (state.laraEnabled) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                binding.contentBinding.cancelErrorButton.text = state.cyberHarassmentText
                binding.contentBinding.cancelErrorButton.visibility = View.VISIBLE
                // With lara enabled, the button opens the onboarding route with a startup phrase
                // naming the aboId and keeps the back stack; otherwise it opens a web view with
                // the safety tips link from remote config.
                val cyberHarassedIntent = if (state.laraEnabled) {
                    router.onboardingRoutes().laraWithParams(
                        mapOf(
                            "startupUserSays" to "morpheus-report-user ${state.aboId}"
                        )
                    ).withoutClearHistory()
                } else {
                    EmbeddedWebViewActivity.createIntent(
                        requireContext(),
                        getString(InvitationsStrings.SAFETY_TIPS_TITLE),
                        remoteConfig.forNamespace("link").getString("safety_tips")
                    )
                }
                // The intent is built once per bind and captured by the click listener.
                binding.contentBinding.cancelErrorButton.setOnClickListener({ onHarassmentCtaClick(cyberHarassedIntent, it) })
            }
            else -> {
                binding.contentBinding.crownEmptyView.visibility = View.GONE
                binding.contentBinding.cancelErrorButton.visibility = View.GONE
            }
        }
        // Close and profile taps are wired in both harassment branches.
        binding.contentBinding.cancelCompleteButton.setOnClickListener(::onCloseClick)
        binding.contentBinding.cancelLoadingButton.setOnClickListener(onProfileClickListener)
        bindProfile(state.memberCard)
        bindMessages(state.messagesList)
        // Reply and subscribe cards use different bottom padding, so each binder sets its own.
        binding.headerBinding.profileLayout.setPadding(
            0,
            0,
            0,
            resources.getDimensionPixelOffset(InvitationsDimens.REPLY_BOTTOM_PADDING)
        )
        // Index 0 of the inner flipper is the reply panel; the outer flipper then leaves the
        // loading or error page.
        binding.contentBinding.inboxFlipper.displayedChild = EMPTY_STATE_MESSAGE_PAGE
        binding.flipper.displayedChild = CONTENT_PAGE
    }

    private fun bindSpotifyTrack(spotifyTrackId: String?) {
        // The track fragment is added only once per child fragment manager. When the tag already
        // exists, the layout visibility stays as it was, even if the new track id differs or is
        // null.
        if (childFragmentManager.findFragmentByTag(TAG_PROFILE_INVITATION_SPOTIFY_FRAGMENT) == null) {
            if (spotifyTrackId != null) {
                binding.headerBinding.thematicAnnounceLayout.visibility = View.VISIBLE
                // Replacing by class and arguments builds the fragment through the child fragment
                // factory set in onCreate.
                childFragmentManager
                    .beginTransaction()
                    .replace(
                        InvitationsIds.SPOTIFY_CONTAINER,
                        SpotifyTrackFragment::class.java,
                        SpotifyTrackFragment.newInstance(spotifyTrackId),
                        TAG_PROFILE_INVITATION_SPOTIFY_FRAGMENT
                    )
                    .commit()
            } else {
                binding.headerBinding.thematicAnnounceLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Subscribe card: inner flipper index 1, a CTA that forwards a retry to the host, and a
     * profile button that opens the invitation.
     */
    private fun showInvitationContent(state: CardState.Subscribe) {
        binding.contentBinding.inboxFlipper.displayedChild = SUBSCRIPTION_PAGE
        binding.contentBinding.inboxReloadButton.setOnClickListener(onCtaClickListener)
        binding.contentBinding.inboxReloadButton.setOnClickListener(onCtaClickListener)
        binding.contentBinding.loadingStatusView.text = state.subscribeText
        binding.contentBinding.freeActionEmptyButton.setOnClickListener(onProfileClickListener)
        bindProfile(state.memberCard)
        bindMessages(state.messagesList)
        binding.headerBinding.profileLayout.setPadding(
            0,
            0,
            0,
            resources.getDimensionPixelOffset(InvitationsDimens.SUBSCRIBE_BOTTOM_PADDING)
        )
        binding.flipper.displayedChild = CONTENT_PAGE
    }

    /**
     * Runs for each new view, so a fresh adapter replaces the previous one.
     */
    private fun setupMessagesList() {
        // The constructor plugin is passed apart from the registered types; text messages and
        // moderation warnings are both rendered with the text plugin.
        val plugins = MessagePluginRegistry(TextMessagePlugin())
        plugins.register("text", TextMessagePlugin())
        plugins.register("moderation_warning", TextMessagePlugin())
        plugins.register("giphy", GiphyPlugin(requireContext().getString(InvitationsStrings.GIPHY_HINT)))
        plugins.register("spotify", SpotifyInboxPlugin(appTracker, router))
        messagesAdapter = InboxMessageAdapter(plugins)
        val decorator = SpacingItemDecoration(resources.getDimensionPixelOffset(InvitationsDimens.MESSAGES_SPACING))

        binding.headerBinding.descriptionsListView.apply {
            adapter = messagesAdapter
            layoutManager = LinearLayoutManager(context)
            itemAnimator = DefaultItemAnimator()
            addItemDecoration(decorator)
        }
    }

    /**
     * Shared listener that sends any click to onEmptyStateActionClick.
     */
    private val onCtaClickListener = View.OnClickListener(
        ::onEmptyStateActionClick
    )

    /**
     * Assigned in onAttach and reused by both card binders.
     */
    private var onProfileClickListener: View.OnClickListener? = null

    /**
     * Set in setupMessagesList; bindMessages needs it to be set first.
     */
    private lateinit var messagesAdapter: InboxMessageAdapter

    private fun loadCardData() {
        // The badge is requested only when the gentleman_badge flag reads true; otherwise no badge
        // state is requested.
        if (remoteConfig.forNamespace("feature-flip").getBoolean("gentleman_badge") == true) {
            badgeViewModel.handleGentlemanBadge(invitation.aboId)
        }
        // The card is requested for the invitation's aboId and last message.
        cardViewModel.getInvitationCard(invitation.aboId, invitation.lastMessage)
    }

    /**
     * Called by the host; passing null detaches the callbacks.
     */
    fun setListener(listener: InvitationCardListener?) {
        this.listener = listener
    }

    companion object {
        /**
         * LOADING, CONTENT and ERROR index the outer flipper, while SUBSCRIPTION and
         * EMPTY_STATE_MESSAGE index the inner inboxFlipper, so equal values refer to different
         * views.
         */
        private const val LOADING_PAGE = 0
        private const val CONTENT_PAGE = 1
        private const val ERROR_PAGE = 2
        private const val SUBSCRIPTION_PAGE = 1
        private const val EMPTY_STATE_MESSAGE_PAGE = 0
        private const val TAG_PROFILE_INVITATION_SPOTIFY_FRAGMENT = "TAG.PROFILE_INVITATION_SPOTIFY_FRAGMENT"
        private const val PROFILE_INVITATION = "PROFILE_INVITATION"

        /**
         * The host must set this bundle as the fragment's arguments; the invitation is read back
         * lazily under PROFILE_INVITATION.
         */
        fun createArguments(invitation: ProfileInvitationsListState.FirstInvitation): Bundle {
            return bundleOf(PROFILE_INVITATION to invitation)
        }
    }
}
