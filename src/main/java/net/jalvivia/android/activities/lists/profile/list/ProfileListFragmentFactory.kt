/*
 * Builds the fragments of the profile list with their dependencies passed in through constructors,
 * which the default no-argument reflection path cannot do. The framework calls instantiate with a
 * class name, and the method sends the profile card and end-of-stack fragments to the matching
 * builder below. Any other class falls through to the default FragmentFactory. Each card build
 * makes new per-fragment collaborators, while the services, the stores and the clock come from the
 * factory and are shared by every fragment it builds.
 */
package net.jalvivia.android.activities.lists.profile.list

import android.content.res.Resources
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import java.time.Clock
import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.api.xl.services.BadgeGentlemenService
import net.jalvivia.android.api.xl.services.EligibilityService
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.api.xl.services.ReferentialListService
import net.jalvivia.android.common.date.helper.LastConnectionFormatter
import net.jalvivia.android.common.profile.interactions.ProfileInteractionsModule
import net.jalvivia.android.common.reflist.ReferentialListBuilder
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.gentlemanbadge.badge.BadgeCoordinator
import net.jalvivia.android.members.block.BlockViewModel
import net.jalvivia.android.members.interactions.ExecutorInteractionSingleFactory
import net.jalvivia.android.members.interactions.InteractionType
import net.jalvivia.android.members.interactions.InteractionsStore
import net.jalvivia.android.members.interactions.single.SingleInteractionController
import net.jalvivia.android.members.interactions.single.repository.SingleInteractionRepository
import net.jalvivia.android.members.store.BlockStore
import net.jalvivia.android.members.unblock.UnblockGateway
import net.jalvivia.android.profile.full.card.ProfileCardFragment
import net.jalvivia.android.profile.full.card.ProfileCardViewModelFactory
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.android.tracker.PerformanceMonitor
import net.jalvivia.remoteconfig.RemoteConfig

/**
 * Fragments recreated after process death or a configuration change only get these dependencies if
 * this factory is set on the FragmentManager before it restores them.
 */
class ProfileListFragmentFactory(
    private val resources: Resources,
    private val appTracker: AppTracker,
    private val router: AppRouter,
    private val blockStore: BlockStore,
    private val remoteConfig: RemoteConfig,
    private val executorFactory: ExecutorFactory,
    private val membersService: MembersService,
    private val referentialListsService: ReferentialListService,
    private val connectionDateFormatter: LastConnectionFormatter,
    private val accountGateway: AccountGateway,
    private val referentialListHelper: ReferentialListBuilder,
    private val eligibilityService: EligibilityService,
    private val performanceTracker: PerformanceMonitor,
    private val badgeGentlemenService: BadgeGentlemenService,
    private val interactionsStore: InteractionsStore,
    private val clock: Clock
) : FragmentFactory() {

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        // loadFragmentClass throws Fragment.InstantiationException when the name cannot be loaded
        // or is not a Fragment. Converting to a KClass lets the branches compare with ::class, so
        // only exact classes match, and a subclass of ProfileCardFragment goes to the else branch.
        return when (loadFragmentClass(classLoader, className).kotlin) {
            ProfileCardFragment::class -> createCardFragment()
            EndOfStackFragment::class -> createBlockFragment()
            else -> super.instantiate(classLoader, className)
        }
    }

    /**
     * Public so callers can build the fragment directly. It needs nothing but the router.
     */
    fun createBlockFragment(): EndOfStackFragment =
            EndOfStackFragment(
                    router = router
            )

    /**
     * Nothing is cached here, so two cards never share block, unblock or interaction controller
     * objects. Their shared state goes through blockStore and interactionsStore.
     */
    fun createCardFragment(): ProfileCardFragment {

            // Only the viewModelFactory lambda below reads this. The closure captures it, so every
            // call of that lambda reuses this one coordinator.
            val badgeCoordinator = BadgeCoordinator(
                    accountGateway = accountGateway,
                    membersService = membersService,
                    badgeGentlemenService = badgeGentlemenService,
                    resources = resources
            )

        // The interactor and the presentation are read from the same instance, so block actions
        // and the state the fragment observes stay linked.
        val blockViewModel = BlockViewModel(
                executorFactory = executorFactory,
                blockStore = blockStore,
                membersService = membersService,
                accountGateway = accountGateway,
                resources = resources)

            val unblockGateway = UnblockGateway(executorFactory, blockStore)

            val profileInteractionsGateway = ProfileInteractionsModule(membersService)

            // The fragment receives this as singleInteractionModule, separate from the favorite
            // controller made below, although both read and write the same interactionsStore and
            // clock.
            val singleInteractionController = SingleInteractionController(
                    executorFactory = executorFactory,
                    repository = SingleInteractionRepository(interactionsStore, clock)
            )

            val singleInteractionFactory = ExecutorInteractionSingleFactory(executorFactory, clock, interactionsStore)

            // The fragment's like inputs are wired to the FAVORITE interaction type, with its
            // interactor and state taken as a pair.
            val favoriteController = singleInteractionFactory.createSingle(InteractionType.FAVORITE)

        // The ProfileCardViewModelFactory is built only when the fragment calls the lambda, and
        // each call builds a new factory. Every such factory shares the badgeCoordinator and
        // profileInteractionsGateway made above.
        return ProfileCardFragment(
            appTracker = appTracker,
            router = router,
            remoteConfig = remoteConfig,
            clock = clock,
            membersService = membersService,
            blockStore = blockStore,
            accountGateway = accountGateway,
            interactionsStore = interactionsStore,

            likeInteractor = favoriteController.interactor,
            likeLiveData = favoriteController.state,

            blockInteractor = blockViewModel.interactor,
            blockLiveData = blockViewModel.presentation,

            unblockInteractor = unblockGateway.interactor,
            unblockLiveData = unblockGateway.presentation,

            executorFactory = executorFactory,
            singleInteractionModule = singleInteractionController,
            viewModelFactory = {
                ProfileCardViewModelFactory(
                    membersService = membersService,
                    referentialListsService = referentialListsService,
                    resources = resources,
                    connectionDateFormatter = connectionDateFormatter,
                    accountGateway = accountGateway,
                    referentialListHelper = referentialListHelper,
                    eligibilityService = eligibilityService,
                    performanceTracker = performanceTracker,
                    gentlemanModule = badgeCoordinator,
                    interactionsModule = profileInteractionsGateway,
                    executorFactory = executorFactory
                )
            }
        )
    }
}
