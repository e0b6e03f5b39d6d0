package net.jalvivia.android.activities.lists.blocked.profiles

import android.content.res.Resources
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.activities.lists.blocked.profiles.sent.BlockedProfilesListModule
import net.jalvivia.android.activities.lists.blocked.profiles.sent.BlockedProfilesListViewModelFactory
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.members.list.common.service.InteractionsPaginator
import net.jalvivia.android.members.store.BlockStore
import net.jalvivia.android.members.unblock.UnblockGateway
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.injection.api.Registry

/**
 * What the blocked-profiles screen shares with the activity: its router, the unblock gateway and
 * the factory of its list.
 */
class BlockedProfilesViewModel(
    private val executorFactory: ExecutorFactory,
    val router: AppRouter,
    val unblockStore: UnblockGateway,
    private val blockStore: BlockStore,
    private val interactionsPaginator: InteractionsPaginator
) : ViewModel() {

    fun listViewModelFactory(resources: Resources): ViewModelProvider.Factory =
        BlockedProfilesListViewModelFactory(BlockedProfilesListModule(resources, interactionsPaginator, blockStore), executorFactory)
}

/** Builds the view model with the builder that the host's registry (its fragment factory) holds. */
internal fun Fragment.registeredViewModel() = object : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        (requireActivity().supportFragmentManager.fragmentFactory as Registry).get(modelClass)
}
