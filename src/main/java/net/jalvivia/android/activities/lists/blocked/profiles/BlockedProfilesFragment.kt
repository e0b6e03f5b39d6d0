/*
 * Sets up the blocked-profiles screen. The toolbar's navigation click goes through the router of
 * the activity-scoped view model. On first creation, the list fragment is placed into the content
 * container.
 */
package net.jalvivia.android.activities.lists.blocked.profiles

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import net.jalvivia.android.activities.lists.blocked.profiles.databinding.BlockedProfilesBinding
import net.jalvivia.android.activities.lists.blocked.profiles.sent.BlockedProfilesListFragment
import net.jalvivia.android.common.fragment.ViewBindingFragment

/**
 * The blocked-profiles screen: its toolbar and the list of the profiles the user blocked. Reads the
 * activity's [BlockedProfilesViewModel].
 */
class BlockedProfilesFragment : ViewBindingFragment<BlockedProfilesBinding>(BlockedProfilesBinding::inflate) {

    /**
     * Activity-scoped, so it outlives this fragment's view. Its factory comes from
     * registeredViewModel.
     */
    private val blockedProfiles: BlockedProfilesViewModel by activityViewModels { registeredViewModel() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBinding().toolbar.setNavigationOnClickListener { blockedProfiles.router.attachActivity(requireActivity()) }
        // After a restore, the child manager already holds the restored list fragment. Replacing
        // it again would discard that state. commitNow adds it synchronously.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(BlockedProfilesViewIds.content, BlockedProfilesListFragment())
                .commitNow()
        }
    }
}
