/*
 * Registers how the home router builds a BlockedProfilesViewModel. The lambda passed to register
 * pulls the executor factory, router and block store out of the injection Provider, then wires
 * them with a paginator over the blocked-profiles interaction list.
 */
package net.jalvivia.android.app.home

import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.services.InteractionExclusionsService
import net.jalvivia.android.api.xl.models.enums.Direction
import net.jalvivia.android.api.xl.models.enums.InteractionList
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.members.list.common.service.InteractionsPaginator
import net.jalvivia.android.members.store.BlockStore
import net.jalvivia.android.members.unblock.UnblockGateway
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.activities.lists.blocked.profiles.BlockedProfilesViewModel
import net.jalvivia.injection.api.Provider

fun HomeRouter.registerBlockedProfilesRoutes(injection: Provider) {

    register(BlockedProfilesViewModel::class.java) {
        val executorFactory = injection.get(ExecutorFactory::class.java)
        val blockStore = injection.get(BlockStore::class.java)
        // The exclusions service is fetched through ServiceFactory rather than directly from the
        // Provider, and it is used only by the paginator.
        val interactionExclusionsService = injection.get(ServiceFactory::class.java).get(InteractionExclusionsService::class.java)
        // The paginator is fixed to InteractionList.BLOCKED_PROFILES with Direction.SENT; changing
        // either of these changes which interaction list the screen pages through.
        BlockedProfilesViewModel(
            executorFactory = executorFactory,
            router = injection.get(AppRouter::class.java),
            unblockStore = UnblockGateway(executorFactory, injection.get(BlockStore::class.java)),
            blockStore = blockStore,
            interactionsPaginator = InteractionsPaginator(interactionExclusionsService, InteractionList.BLOCKED_PROFILES, Direction.SENT)
        )
    }
}
