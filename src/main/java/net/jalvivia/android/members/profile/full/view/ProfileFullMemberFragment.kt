/*
 * Shows another member's full profile from a view model that emits ProfileFullMemberState. Each
 * new view starts on the flipper's loader and observes the view model for the view's lifetime, and
 * the member is requested only on a fresh creation. An active member fills the content and gets
 * the interaction bar and Spotify track as child fragments. A disabled member gets the content
 * with its disabled title and no new children, and an unavailable one switches the flipper to the
 * notice.
 */
package net.jalvivia.android.members.profile.full.view

import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import java.time.Clock
import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.common.profile.interactions.view.ProfileInteractionsFragment
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.members.interactions.InteractionsStore
import net.jalvivia.android.members.profile.databinding.ProfileBinding
import net.jalvivia.android.members.profile.full.GetProfileFullMemberViewModel
import net.jalvivia.android.members.profile.full.ProfileFullFragmentFactory
import net.jalvivia.android.members.profile.full.presentation.ProfileFullMemberState
import net.jalvivia.android.members.profile.full.presentation.ProfileFullMemberViewModel
import net.jalvivia.android.members.store.BlockStore
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.spotify.track.SpotifyTrackFragment
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.remoteconfig.RemoteConfig

/**
 * Another member's full profile, opened on /profile-display/{aboId}. The flipper shows the loader,
 * the profile, or the unavailable notice; the interaction bar and the Spotify track are child
 * fragments built by ProfileFullFragmentFactory.
 */
class ProfileFullMemberFragment(
    private val tracker: AppTracker,
    private val router: AppRouter,
    private val abTastyRepository: RemoteConfig,
    private val accountGateway: AccountGateway,
    private val membersService: MembersService,
    private val blockStore: BlockStore,
    private val executorFactory: ExecutorFactory,
    private val clock: Clock,
    private val interactionsStore: InteractionsStore,
    profileFullViewModelFactory: () -> ViewModelProvider.Factory
) : ViewBindingFragment<ProfileBinding>(ProfileBinding::inflate) {

    /**
     * Scoped to this fragment by viewModels and built with the injected factory, so it outlives
     * view and configuration recreation.
     */
    private val viewModel: GetProfileFullMemberViewModel by viewModels(factoryProducer = profileFullViewModelFactory)

    /**
     * Read lazily on first use. requireArguments and the !! throw when the arguments or these keys
     * are missing, which createArguments prevents.
     */
    private val aboId: String by lazy { requireArguments().getString(ARG_ABO_ID)!! }
    private val eventOrigin: String by lazy { requireArguments().getString(ARG_EVENT_ORIGIN)!! }
    private val displayInteractionsButtons: Boolean by lazy { requireArguments().getBoolean(ARG_DISPLAY_INTERACTIONS_BUTTONS, true) }

    /**
     * The factory gets this fragment's dependencies plus the system AudioManager and resources.
     * The add calls by class in showMember rely on it to build the interaction bar and track.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The factory must be set before super.onCreate restores the child fragments.
        childFragmentManager.fragmentFactory = ProfileFullFragmentFactory(
            requireContext(), router, tracker, membersService, blockStore, executorFactory, clock, interactionsStore,
            requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager, resources, accountGateway
        )
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBinding().flipper.displayedChild = LOADER
        getBinding().actions.backButton.setOnClickListener { router.attachActivity(requireActivity()) }
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed and
        // redelivers the latest state to a new view.
        viewModel.liveData.observe(viewLifecycleOwner, ::onState)
        // After a restore there is no new request; the observer instead receives the view model's
        // retained state.
        if (savedInstanceState == null) viewModel.getMember(aboId)
    }

    private fun onState(state: ProfileFullMemberState) {
        when (state) {
            is ProfileFullMemberState.Member -> showMember(state.profileFullMemberViewModel, active = true)
            is ProfileFullMemberState.MemberDisabled -> showMember(state.profileFullMemberViewModel, active = false)
            // Only the flipper changes here; the title and content from an earlier member state
            // stay set behind the notice.
            ProfileFullMemberState.Unavailable -> getBinding().flipper.displayedChild = UNAVAILABLE
        }
    }

    /**
     * Fills the header and each content section first and switches the flipper to content last, so
     * the loader stays visible until every section is set.
     */
    private fun showMember(member: ProfileFullMemberViewModel, active: Boolean) = with(getBinding()) {
        actions.title.text = member.nickname
        actions.subtitle.text = if (active) null else member.disabledTitle
        with(fullContent) {
            photoSlider.setProfilePictures(member.picturesViewState)
            lastConnection.render(member.lastConnection)
            badges.renderState(member.callBadgesViewState)
            fullDescription.bind(member.descriptionViewState)
            dealBreakers.renderState(member.dealBreakersViewState)
            reflist.setViewState(member.profileRefListViewState)
            similarities.render(member.similaritiesViewState)
            thematicAnnounce.render(member.thematicAnnouncesViewState)
        }
        if (active) {
            childFragmentManager.commit {
                // The findFragmentById check stops a second bar from being added when a member
                // state is delivered again, for example after recreation restored the child. The
                // bar is also skipped when the arguments turn the buttons off.
                if (displayInteractionsButtons && childFragmentManager.findFragmentById(fullContent.frameBottom.id) == null) {
                    add(fullContent.frameBottom.id, ProfileInteractionsFragment::class.java,
                        ProfileInteractionsFragment.newArgs(aboId, eventOrigin, interactionOrigin = INTERACTION_ORIGIN))
                }
                if (childFragmentManager.findFragmentById(fullContent.frameTop.id) == null) {
                    // The track is added only when the top frame is empty and the member has a
                    // Spotify track id; with no id the frame stays empty.
                    member.spotifyTrackId?.let { add(fullContent.frameTop.id, SpotifyTrackFragment::class.java, SpotifyTrackFragment.newInstance(it)) }
                }
            }
        }
        flipper.displayedChild = CONTENT
    }

    companion object {
        private const val ARG_ABO_ID = "PROFILE_FULL_MEMBER.ARGS.ABO_ID"
        private const val ARG_EVENT_ORIGIN = "PROFILE_FULL_MEMBER.ARGS.EVENT_ORIGIN"
        private const val ARG_DISPLAY_INTERACTIONS_BUTTONS = "PROFILE_FULL_MEMBER.ARGS.DISPLAY_INTERACTIONS_BUTTONS"
        private val INTERACTION_ORIGIN = net.jalvivia.android.common.profile.interactions.ProfileSection.PROFILE
        /**
         * Child indexes of the flipper: loader, content, unavailable notice. They must match the
         * order of the flipper's children in the layout.
         */
        private const val LOADER = 0
        private const val CONTENT = 1
        private const val UNAVAILABLE = 2

        fun createArguments(aboId: String, eventOrigin: String, displayInteractionsButtons: Boolean): Bundle = bundleOf(
            ARG_ABO_ID to aboId,
            ARG_EVENT_ORIGIN to eventOrigin,
            ARG_DISPLAY_INTERACTIONS_BUTTONS to displayInteractionsButtons
        )
    }
}
