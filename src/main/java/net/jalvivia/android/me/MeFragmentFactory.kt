/*
 * Builds the fragments of this package that need constructor arguments. instantiate resolves the
 * class name and sends MeCardsFragment and BadgesManageFragment to the matching create method. Any
 * other class falls back to the default FragmentFactory, which calls a no-argument constructor.
 * The dependencies are held for the factory's lifetime and shared by every fragment it creates.
 */
package net.jalvivia.android.me

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import java.time.Clock
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.services.CallInterestsService
import net.jalvivia.android.app.screen.fragments.universes.MeCardsFragment
import net.jalvivia.android.brand.BrandResources
import net.jalvivia.android.connection.ConnectionTask
import net.jalvivia.android.counters.store.CountersStore
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.me.calls.badges.manage.BadgesManageFragment
import net.jalvivia.android.me.calls.badges.manage.BadgesManageViewModel
import net.jalvivia.android.me.calls.badges.manage.get.GetBadgesUseCase
import net.jalvivia.android.me.calls.badges.manage.update.UpdateBadgesUseCase
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.sdk.consent.ConsentUi
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.remoteconfig.RemoteConfig

class MeFragmentFactory(
    private val remoteConfig: RemoteConfig,
    private val router: AppRouter,
    private val appTracker: AppTracker,
    private val serviceFactory: ServiceFactory,
    private val consentRouter: ConsentUi,
    private val countersStore: CountersStore,
    private val brandResources: BrandResources,
    private val clock: Clock,
    private val connectTask: ConnectionTask,
    private val executorFactory: ExecutorFactory
) : FragmentFactory() {

    /**
     * Matches on the exact KClass, so a subclass of either fragment takes the default path.
     */
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
        when (loadFragmentClass(classLoader, className).kotlin) {
            MeCardsFragment::class -> createMeCardsFragment()
            BadgesManageFragment::class -> createBadgesManageFragment()
            else -> super.instantiate(classLoader, className)
        }

    /**
     * Fetches one CallInterestsService per fragment and shares it between both use cases. The view
     * model is not built here but by the lambda the fragment receives, so it exists only once the
     * fragment invokes that lambda.
     */
    fun createBadgesManageFragment(): Fragment {
        val callInterestsService = serviceFactory.get(CallInterestsService::class.java)
        return BadgesManageFragment(router, appTracker) {
            BadgesManageViewModel(
                executorFactory = executorFactory,
                getBadgesUseCase = GetBadgesUseCase(callInterestsService),
                updateBadgesUseCase = UpdateBadgesUseCase(callInterestsService)
            )
        }
    }

    fun createMeCardsFragment(): Fragment = MeCardsFragment(
        remoteConfig = remoteConfig,
        router = router,
        appTracker = appTracker,
        serviceFactory = serviceFactory,
        clock = clock,
        brandResources = brandResources,
        consentRouter = consentRouter,
        countersStore = countersStore,
        connectTask = connectTask,
        executorFactory = executorFactory
    )
}
