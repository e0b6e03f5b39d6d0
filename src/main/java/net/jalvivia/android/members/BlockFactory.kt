/*
 * Builds a BlockViewModel from dependencies resolved through the injection Provider, so callers
 * supply only Resources.
 */
package net.jalvivia.android.members

import android.content.res.Resources
import net.jalvivia.android.account.createAccountGatewayFromInjector
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.members.block.BlockViewModel
import net.jalvivia.android.members.store.BlockStore
import net.jalvivia.injection.api.Provider

/**
 * MembersService is obtained indirectly through ServiceFactory, and the resolved BlockStore is
 * passed where an ExclusionsAdder is expected.
 */
fun Provider.createBlock(
    resources: Resources
) = BlockViewModel(
    executorFactory = get(ExecutorFactory::class.java),
    blockStore = get(BlockStore::class.java),
    membersService = get(ServiceFactory::class.java).get(MembersService::class.java),
    accountGateway = createAccountGatewayFromInjector(),
    resources = resources
)
