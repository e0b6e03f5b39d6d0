/*
 * Shows the participants of one audio room in a grid and reacts to taps on members. onViewCreated
 * sets up the RecyclerView, observes the view model's UI state and asks it to load the room. Each
 * state switches a ViewFlipper child: 0 while loading, 1 for the member list, and 2 or 3 for the
 * other states. Member callbacks log tracker events, open routed screens or run interactions, and
 * a successful favourite interaction reloads the list.
 */
package net.jalvivia.android.live.audio.room.participants.view

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.live.audio.room.participants.ParticipantsViewModel
import net.jalvivia.android.live.audio.room.participants.presentation.ParticipantsUiState
import net.jalvivia.android.live.participants.ParticipantsIntegers
import net.jalvivia.android.live.participants.databinding.FragmentParticipantsListBinding
import net.jalvivia.android.members.interactions.InteractionType
import net.jalvivia.android.members.interactions.SingleInteractionFactory
import net.jalvivia.android.members.interactions.single.presentation.InteractionViewState
import net.jalvivia.android.members.list.common.ui.MemberEvent
import net.jalvivia.android.members.list.common.ui.MemberListener
import net.jalvivia.android.members.unblock.core.UnblockInteractor
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.tracker.AppTracker

/**
 * Takes its collaborators through the constructor, so the platform can only recreate it through a
 * FragmentFactory that supplies them.
 */
public class ParticipantsListFragment(
    private val router: AppRouter,
    private val appTracker: AppTracker,
    private val unblockInteractor: UnblockInteractor,
    private val singleInteractionFactory: SingleInteractionFactory,
    viewModelFactory: () -> ViewModelProvider.Factory,
) : ViewBindingFragment<FragmentParticipantsListBinding>(viewBindingFactory = FragmentParticipantsListBinding::inflate),
    MemberListener {

    public companion object {
        private const val ROOM_ID_ARGS_KEY = "room_id_args_key"
        private const val ROOM_IS_ENABLED_ARGS_KEY = "room_is_enabled_args_key"

        /**
         * Builds the arguments bundle this fragment expects; roomId and isEnabled read these same
         * keys.
         */
        public fun createArguments(
            roomId: String,
            isEnabled: Boolean,
        ): Bundle = bundleOf(
            ROOM_ID_ARGS_KEY to roomId,
            ROOM_IS_ENABLED_ARGS_KEY to isEnabled,
        )
    }

    /**
     * Read on first use in onViewCreated; a missing id throws IllegalArgumentException with the
     * given message.
     */
    private val roomId by lazy {
        requireNotNull(arguments?.getString(ROOM_ID_ARGS_KEY)) {
            "roomId is missing"
        }
    }

    private val isEnabled by lazy {
        // getBoolean returns false for an absent key, so this check throws only when no arguments
        // bundle is set.
        requireNotNull(arguments?.getBoolean(ROOM_IS_ENABLED_ARGS_KEY)) {
            "isActive value is missing"
        }
    }

    private val viewModel by viewModels<ParticipantsViewModel>(factoryProducer = viewModelFactory)

    /**
     * Same integer resource as the grid span count, so full-row items cover every column.
     */
    private val columnCount by lazy {
        resources.getInteger(ParticipantsIntegers.gridSpan)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        // Child 0 is shown while loading; onRetryClick also resets to it before reloading.
        getBinding().flipper.displayedChild = 0
        // Bound to the view lifecycle, so the observer is dropped when the view is destroyed and
        // added again on the next onViewCreated.
        viewModel.uiState.observe(viewLifecycleOwner, ::onUiStateChanged)
        viewModel.loadParticipants(roomId)
    }

    private fun setupRecyclerView(): Unit = with(getBinding().recyclerView) {
        val context = requireContext()
        adapter = MemberListAdapter(this@ParticipantsListFragment)
        val layoutManager = GridLayoutManager(
            context,
            resources.getInteger(ParticipantsIntegers.gridSpan),
        )
        // View type 0 takes a single span, every other type spans the whole row
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // For example, with a span count of 3, type 0 items take 1 column each (three per
            // row), while any other type takes all 3.
            override fun getSpanSize(position: Int): Int {
                // The cast holds because setupRecyclerView sets a MemberListAdapter before
                // installing this layout manager.
                val adapter = adapter as MemberListAdapter
                return when (adapter.getItemViewType(position)) {
                    0 -> 1
                    else -> columnCount
                }
            }
        }
        this.layoutManager = layoutManager
    }

    private fun onUiStateChanged(uiState: ParticipantsUiState): Unit = when (uiState) {
        is ParticipantsUiState.Members -> showMembers(uiState)
        ParticipantsUiState.Retry -> showRetryState()
        ParticipantsUiState.Error -> showErrorState()
    }

    private fun showMembers(members: ParticipantsUiState.Members): Unit = with(getBinding()) {
        // Skips the reassignment when the list is already shown, as on a reload after a favourite
        // succeeds.
        if (flipper.displayedChild != 1) {
            flipper.displayedChild = 1
        }
        (recyclerView.adapter as MemberListAdapter).submitMembers(members.members)
        // In this state the button only logs the join tap; whether it can be pressed comes from
        // the isEnabled argument.
        retryButton.also { actionButton ->
            actionButton.isEnabled = isEnabled
            actionButton.setOnClickListener(::trackJoinTap)
        }
    }

    private fun showRetryState(): Unit = with(getBinding()) {
        flipper.displayedChild = 2
        // The button in state 2 leaves for the home screen rather than retrying.
        actionBinding.actionButton.setOnClickListener(::openRouterScreen)
    }

    private fun showErrorState(): Unit = with(getBinding()) {
        flipper.displayedChild = 3
        // Only the error state offers a retry, which goes back to child 0 and loads again.
        errorList.setOnErrorButtonClickListener(::onRetryClick)
    }

    private fun openRouterScreen(@Suppress("UNUSED_PARAMETER") button: View) {
        startActivity(router.homeRoutes().home())
    }

    private fun onRetryClick(@Suppress("UNUSED_PARAMETER") button: View): Unit = with(getBinding()) {
        flipper.displayedChild = 0
        viewModel.loadParticipants(roomId)
    }

    private fun trackJoinTap(@Suppress("UNUSED_PARAMETER") button: View) {
        appTracker.trackEvent(
            "AudioRoom",
            "AudioRoom_ListAttendeesCtaJoin_Tap",
        )
    }

    override fun onReportClick(event: MemberEvent) {
        appTracker.trackEvent(
            "AudioRoom",
            "AudioRoom_ListAttendeesMessage_Tap",
        )
        // Opens a conversation with the tapped member, passing the fixed context strings as they
        // stand.
        startActivity(
            router.conversationRoutes().conversation(
                event.memberId, "LIVE_AUDIO", "1061"
            )
        )
    }

    override fun onHideClick(event: MemberEvent) {
        appTracker.trackEvent(
            "AudioRoom",
            "AudioRoom_ListAttendeesLike_Tap",
        )
        // Each tap makes a new FAVORITE controller and observes it on the view lifecycle, so
        // results reach onInteractionResult while the view exists.
        singleInteractionFactory.create(
            InteractionType.FAVORITE,
            this,
        ).also { controller ->
            controller.state.observe(viewLifecycleOwner, ::onInteractionResult)
            controller.interactor.interact(
                event.memberId,
                "LIVE_AUDIO",
            )
        }
    }

    private fun onInteractionResult(interactionViewState: InteractionViewState) {
        // Only success reloads the participants; every other interaction state is ignored.
        if (interactionViewState is InteractionViewState.Success) {
            viewModel.loadParticipants(roomId)
        }
    }

    override fun onUnblockClick(event: MemberEvent) {
        // Unblocks without logging an event or reloading the list.
        unblockInteractor.unblock(
            event.memberId
        )
    }

    override fun onLikeClick(event: MemberEvent) {
        appTracker.trackEvent(
            "AudioRoom",
            "AudioRoom_ListAttendeesPic_Tap",
        )
        startActivity(
            router.profileRoutes().display(event.memberId, "LIVE_AUDIO")
        )
    }

    /**
     * Taps on a member row itself are ignored.
     */
    override fun onMemberClick() { /* no-op */}
}
