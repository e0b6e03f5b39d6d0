/*
 * Builds member profile fragments by wiring the services it holds into newly created
 * collaborators, then handing those to a constructor function that the caller supplies. For the
 * member view, each call creates a badge coordinator, a block view model, a single-interaction
 * controller and a lazy view model factory, and passes them to the constructor in a fixed order.
 * For the theme view, each call builds a theming view model for the given category and passes on
 * its interactor and its state. No per-fragment state is kept between calls.
 */
package net.jalvivia.android.one.profile.view.member

import android.content.Context
import android.content.res.Resources
import androidx.lifecycle.LiveData
import java.time.Clock
import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.api.xl.services.BadgeGentlemenService
import net.jalvivia.android.api.xl.services.EligibilityService
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.api.xl.services.ReferentialListService
import net.jalvivia.android.categories.theming.ThemingCategory
import net.jalvivia.android.categories.theming.core.ProfileSwipeTitleInteractor
import net.jalvivia.android.categories.theming.createThemingViewModel
import net.jalvivia.android.common.date.helper.LastConnectionFormatter
import net.jalvivia.android.common.reflist.ReferentialListBuilder
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.gentlemanbadge.badge.BadgeCoordinator
import net.jalvivia.android.members.block.BlockViewModel
import net.jalvivia.android.members.block.core.BlockUseCase
import net.jalvivia.android.members.block.presentation.BlockState
import net.jalvivia.android.members.interactions.InteractionsStore
import net.jalvivia.android.members.interactions.single.SingleInteractionController
import net.jalvivia.android.members.interactions.single.repository.SingleInteractionRepository
import net.jalvivia.android.members.store.ExclusionsAdder
import net.jalvivia.android.one.profile.view.member.view.OneProfileViewMemberFragment
import net.jalvivia.android.one.profile.view.member.view.ProfileSwipeMemberFragment
import net.jalvivia.android.profileswipe.theming.TitleState
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.android.tracker.PerformanceMonitor
import net.jalvivia.android.utils.ui.views.connectivity.ConnectionStatusModule
import net.jalvivia.remoteconfig.RemoteConfig

/**
 * Holds only long-lived dependencies, and every collaborator is created per call, so two fragments
 * never share a block or interaction instance.
 */
class MemberFragmentFactory(
    private val context: Context,
    private val resources: Resources,
    private val executorFactory: ExecutorFactory,
    private val blockStore: ExclusionsAdder,
    private val membersService: MembersService,
    private val referentialListsService: ReferentialListService,
    private val connectionDateFormatter: LastConnectionFormatter,
    private val accountGateway: AccountGateway,
    private val referentialListHelper: ReferentialListBuilder,
    private val eligibilityService: EligibilityService,
    private val performanceTracker: PerformanceMonitor,
    private val badgeGentlemenService: BadgeGentlemenService,
    private val interactionsStore: InteractionsStore,
    private val remoteConfig: RemoteConfig,
    private val appTracker: AppTracker,
    private val router: AppRouter,
    private val clock: Clock
) {

    /**
     * The type parameter lets a caller pass a constructor reference for any
     * OneProfileViewMemberFragment subtype and get that exact type back without a cast.
     */
    fun <T : OneProfileViewMemberFragment> createMemberFragment(
        fragmentConstructor: (
            AppTracker,
            AppRouter,
            RemoteConfig,
            BlockUseCase,
            LiveData<BlockState>,
            ExecutorFactory,
            SingleInteractionController,
            () -> ViewMemberViewModelFactory,
        ) -> T,
    ): T {
        // Created once per call and captured by the lambda below, so every view model factory that
        // lambda produces shares this one coordinator.
        val coordinator = BadgeCoordinator(accountGateway, membersService, badgeGentlemenService, resources)
        // Only this view model's interactor and presentation are handed on, so the fragment drives
        // blocking through one and observes BlockState through the other, both backed by the same
        // instance.
        val blockViewModel = BlockViewModel(executorFactory, blockStore, membersService, accountGateway, resources)
        // Kept as a lambda so the fragment decides when to build it, and each invocation creates a
        // new ViewMemberViewModelFactory and a new ConnectionStatusModule.
        val viewModelFactory = {
            ViewMemberViewModelFactory(
                membersService,
                referentialListsService,
                resources,
                connectionDateFormatter,
                accountGateway,
                referentialListHelper,
                eligibilityService,
                performanceTracker,
                coordinator,
                ConnectionStatusModule(executorFactory, context),
                executorFactory
            )
        }
        // Each call gets its own controller and repository over the shared interactions store and
        // clock.
        val interactionController = SingleInteractionController(
            executorFactory,
            SingleInteractionRepository(interactionsStore, clock)
        )
        return fragmentConstructor(
            appTracker,
            router,
            remoteConfig,
            blockViewModel.interactor,
            blockViewModel.presentation,
            executorFactory,
            interactionController,
            viewModelFactory,
        )
    }

    /**
     * Needs only the executor, account gateway and resources from this factory, and the category
     * is its only per-call input.
     */
    fun <T : ProfileSwipeMemberFragment> createMemberThemeFragment(
        fragmentConstructor: (ProfileSwipeTitleInteractor, LiveData<TitleState>) -> T,
        category: ThemingCategory
    ): T {
        val themingViewModel = createThemingViewModel(
            executorFactory,
            accountGateway,
            resources,
            category
        )
        return fragmentConstructor(
            themingViewModel.interactor,
            themingViewModel.state
        )
    }
}
