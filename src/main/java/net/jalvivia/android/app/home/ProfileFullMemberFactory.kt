/*
 * Assembles the view model factory for a member's full profile screen. Services come from the
 * injection Provider, mostly through ServiceFactory, while the formatter, mapper and modules are
 * constructed here around them. The Resources and Context given to the constructor are reused for
 * every factory built.
 */
package net.jalvivia.android.app.home

import android.content.Context
import android.content.res.Resources
import androidx.lifecycle.ViewModelProvider
import java.time.Clock
import net.jalvivia.android.account.createAccountGatewayFromInjector
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.services.EligibilityService
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.api.xl.services.ReferentialListService
import net.jalvivia.android.api.xl.services.VideoCallService
import net.jalvivia.android.common.date.helper.ResourceLastConnectionFormatter
import net.jalvivia.android.common.reflist.ReferentialItemFactoryImpl
import net.jalvivia.android.common.reflist.ReferentialItemsMapper
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.gentlemanbadge.createBadgeCoordinator
import net.jalvivia.android.members.profile.full.ProfileFullViewModelFactory
import net.jalvivia.android.tracker.PerformanceMonitor
import net.jalvivia.android.utils.ui.views.connectivity.ConnectionStatusModule
import net.jalvivia.android.video.call.menu.toolbar.VideoCallAccessController
import net.jalvivia.android.video.call.menu.toolbar.store.VideoCallAccessStoreImpl
import net.jalvivia.injection.api.Provider

/**
 * Context is used only by ConnectionStatusModule; Resources goes to the view model factory, the
 * last-connection formatter and the badge coordinator.
 */
internal class ProfileFullMemberFactory(private val injection: Provider, private val resources: Resources, private val context: Context) : () -> ViewModelProvider.Factory {

    /**
     * Each call builds a new ProfileFullViewModelFactory along with a fresh formatter, mapper,
     * connection status module and video call access objects, so those objects are not shared
     * between two returned factories.
     */
    override fun invoke(): ViewModelProvider.Factory = ProfileFullViewModelFactory(
        membersService = injection.get(ServiceFactory::class.java).get(MembersService::class.java),
        referentialListsService = injection.get(ServiceFactory::class.java).get(ReferentialListService::class.java),
        resources = resources,
        connectionDateFormatter = ResourceLastConnectionFormatter(
            resources,
            injection.get(Clock::class.java)
        ),
        accountGateway = injection.createAccountGatewayFromInjector(),
        referentialListHelper = ReferentialItemsMapper(
            ReferentialItemFactoryImpl()
        ),
        eligibilityService = injection.get(ServiceFactory::class.java).get(EligibilityService::class.java),
        performanceTracker = injection.get(PerformanceMonitor::class.java),
        gentlemanModule = injection.createBadgeCoordinator(resources),
        connectionStatusModule = ConnectionStatusModule(injection.get(ExecutorFactory::class.java), context),
        videoCallAccessModule = VideoCallAccessController(
            VideoCallAccessStoreImpl(
                injection.get(ServiceFactory::class.java).get(VideoCallService::class.java)
            )
        ),
        executorFactory = injection.get(ExecutorFactory::class.java)
    )
}
