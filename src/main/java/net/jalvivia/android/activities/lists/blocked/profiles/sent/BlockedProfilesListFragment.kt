/*
 * Shows the profiles the user blocked. A ViewFlipper switches between loading, list and empty
 * pages as the list view model's live data changes. The list view model is built from a view model
 * shared with the activity, which also supplies the router and the unblock gateway. An Unblocked
 * result from that gateway triggers a new load.
 */
package net.jalvivia.android.activities.lists.blocked.profiles.sent

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import net.jalvivia.android.activities.lists.blocked.profiles.BlockedProfilesViewModel
import net.jalvivia.android.activities.lists.blocked.profiles.registeredViewModel
import net.jalvivia.android.activities.lists.blocked.profiles.databinding.BlockedProfilesFlipperBinding
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.members.list.common.presenter.MemberListState
import net.jalvivia.android.members.list.common.ui.MemberEvent
import net.jalvivia.android.members.list.common.ui.MemberListAdapter
import net.jalvivia.android.members.list.common.ui.MemberListener
import net.jalvivia.android.members.unblock.presentation.UnblockState

/**
 * The profiles the user blocked: loading, the list, or the empty page. Unblocking one reloads the
 * list, which leaves it out.
 */
class BlockedProfilesListFragment : ViewBindingFragment<BlockedProfilesFlipperBinding>(BlockedProfilesFlipperBinding::inflate) {

    /**
     * Scoped to the activity, so it is shared with the activity's other fragments. The host's
     * fragment factory must be a Registry, or the cast in registeredViewModel throws.
     */
    private val blockedProfiles: BlockedProfilesViewModel by activityViewModels { registeredViewModel() }

    /**
     * Its factory comes from the shared view model, so that one is resolved first.
     */
    private val viewModel: BlockedProfilesListViewModel by viewModels { blockedProfiles.listViewModelFactory(resources) }

    private val listener = object : MemberListener {
        override fun onReportClick(event: MemberEvent) = Unit
        override fun onHideClick(event: MemberEvent) = Unit
        override fun onMemberClick() = Unit
        // The outcome is not returned here; it arrives through unblockStore.presentation, which
        // onViewCreated observes.
        override fun onUnblockClick(event: MemberEvent) = blockedProfiles.unblockStore.interactor.unblock(event.memberId)
        override fun onLikeClick(event: MemberEvent) =
            startActivity(blockedProfiles.router.profileRoutes().display(profileId = event.memberId, referrer = "BLOCKED_PROFILES"))
    }

    /**
     * Lazy, so Glide binds to the fragment on first use in onViewCreated rather than at
     * construction.
     */
    private val adapter by lazy { MemberListAdapter(Glide.with(this), listener) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(getBinding()) {
            membersList.adapter = adapter
            header.button.setOnClickListener { blockedProfiles.router.attachActivity(requireActivity()) }
            viewModel.liveData.observe(viewLifecycleOwner) { state ->
                when (state) {
                    // Indices 0, 1 and 2 must match the order of the flipper's children in the
                    // layout.
                    MemberListState.Loading -> flipper.displayedChild = 0
                    is MemberListState.List -> {
                        flipper.displayedChild = 1
                        adapter.submitList(state.memberList.members)
                    }
                    MemberListState.Empty -> flipper.displayedChild = 2
                }
            }
        }
        blockedProfiles.unblockStore.presentation.observe(viewLifecycleOwner) {
            // Only Unblocked reloads; every other state is ignored.
            if (it == UnblockState.Unblocked) viewModel.loadProfiles()
        }
        // Runs on each view creation, so returning to this view reloads the list.
        viewModel.loadProfiles()
    }
}
