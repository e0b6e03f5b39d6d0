/*
 * Supplies ProfileInteractionsFragment with its constructor dependencies, which the default
 * FragmentFactory cannot do because it needs a no-argument constructor. instantiate loads the
 * class by name and routes only ProfileInteractionsFragment to createInteractionsView; every other
 * class goes to the default factory. createInteractionsView builds fresh block, unblock and
 * interaction objects on each call from the injected services, executor factory, clock and store,
 * and then passes their interactors and presentations to the fragment.
 */
package net.jalvivia.android.common.profile.reflist

import android.content.res.Resources
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import java.time.Clock
import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.common.profile.interactions.ProfileInteractionsModule
import net.jalvivia.android.common.profile.interactions.ProfileInteractionsViewModelFactory
import net.jalvivia.android.common.profile.interactions.view.ProfileInteractionsFragment
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.members.block.BlockViewModel
import net.jalvivia.android.members.interactions.ExecutorInteractionSingleFactory
import net.jalvivia.android.members.interactions.InteractionType
import net.jalvivia.android.members.interactions.InteractionsStore
import net.jalvivia.android.members.store.BlockStore
import net.jalvivia.android.members.unblock.UnblockGateway
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.tracker.AppTracker

class ProfileRefListFragmentFactory(
    val resources: Resources,
    val router: AppRouter,
    val appTracker: AppTracker,
    val membersService: MembersService,
    val blockStore: BlockStore,
    val executorFactory: ExecutorFactory,
    val clock: Clock,
    val store: InteractionsStore,
    val accountGateway: AccountGateway,
    origin: String
) : FragmentFactory() {

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        val clazz = loadFragmentClass(classLoader, className)
        // This compares exact KClass values, so a subclass of ProfileInteractionsFragment falls
        // through to the default factory.
        return if (clazz.kotlin == ProfileInteractionsFragment::class){
            createInteractionsView()
        }
        else{
            return super.instantiate(classLoader,className)
        }
    }


    fun createInteractionsView() : ProfileInteractionsFragment{
        val module = ProfileInteractionsModule(membersService)
        val blockViewModel = BlockViewModel(executorFactory,blockStore,membersService,accountGateway, resources)
        val unblockGateway = UnblockGateway(executorFactory, blockStore)
        // Two separate factory instances each create a single for one interaction type. The
        // fragment gets only the interactor for visits, but both the interactor and the state for
        // favorites.
        val visitInteraction = ExecutorInteractionSingleFactory(executorFactory, clock, store)
            .createSingle(InteractionType.VISIT)
        val favoriteInteraction = ExecutorInteractionSingleFactory(executorFactory, clock, store)
            .createSingle(InteractionType.FAVORITE)
        return ProfileInteractionsFragment(
            blockViewModel.interactor,
            blockViewModel.presentation,
            unblockGateway.interactor,
            unblockGateway.presentation,
            router,
            appTracker,
            visitInteraction.interactor,
             favoriteInteraction.interactor,
             favoriteInteraction.state,
        ) { ProfileInteractionsViewModelFactory(module, executorFactory) }
    }

}
