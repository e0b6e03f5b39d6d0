/*
 * Lets the fragment manager build ProfileInteractionsFragment, which needs constructor arguments:
 * instantiate recognizes that class and wires it from the injected services, stores and clock, and
 * leaves every other fragment to the default FragmentFactory. Each call assembles the block,
 * unblock, visit and favorite pieces afresh, so only the constructor dependencies are shared
 * between fragments.
 */
package net.jalvivia.android.app.screen.activities.profile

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

internal class ProfileFragmentFactory(
    private val router: AppRouter,
    private val appTracker: AppTracker,
    private val executorFactory: ExecutorFactory,
    private val membersService: MembersService,
    private val blockStore: BlockStore,
    private val clock: Clock,
    private val store: InteractionsStore,
    private val accountGateway: AccountGateway,
    private val resources: Resources
) : FragmentFactory() {

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        // The class is loaded and compared as a KClass, so only an exact
        // ProfileInteractionsFragment match is built here; subclasses and other fragments fall
        // through to the default reflection path, which needs a no-argument constructor.
        return when (loadFragmentClass(classLoader, className).kotlin) {
            ProfileInteractionsFragment::class -> {
                buildInteractionsView()
            }
            else -> super.instantiate(classLoader, className)
        }
    }

    private fun buildInteractionsView(): ProfileInteractionsFragment {
        val profileInteractionsModule = ProfileInteractionsModule(membersService)
        val blockViewModel = BlockViewModel(
            executorFactory,
            blockStore,
            membersService,
            accountGateway,
            resources
        )
        val unblockGateway = UnblockGateway(executorFactory, blockStore)
        // Visit and favorite each get their own ExecutorInteractionSingleFactory over the same
        // executorFactory, clock and store, differing only in InteractionType; visit supplies just
        // its interactor while favorite also supplies its state.
        val visitController = ExecutorInteractionSingleFactory(executorFactory, clock, store).createSingle(InteractionType.VISIT)
        val favoriteController = ExecutorInteractionSingleFactory(executorFactory, clock, store).createSingle(InteractionType.FAVORITE)
        return ProfileInteractionsFragment(
            blockInteractor = blockViewModel.interactor,
            blockLiveData = blockViewModel.presentation,
            unblockInteractor = unblockGateway.interactor,
            unblockLiveData = unblockGateway.presentation,
            router = router,
            appTracker = appTracker,
            visitInteractor = visitController.interactor,
            favoriteInteractor = favoriteController.interactor,
            favoriteLiveData = favoriteController.state
        ) {
            // Each time the fragment invokes this lambda it gets a new view model factory, all
            // built on the one module created above.
            ProfileInteractionsViewModelFactory(profileInteractionsModule, executorFactory)
        }
    }
}
