/*
 * Lets the fragment manager build two fragments that need constructor arguments, and falls back to
 * the default factory for all others. Constructor-injected services flow into the feeds container
 * and the search hub, each with a view model factory provider. The feeds container also gets a
 * DiscoverFragmentFactory. The search hub gets a saved-searches store and a members cache, each
 * passed under several roles. Because these two objects are created per call, every new search hub
 * fragment starts with its own store and cache.
 */
package net.jalvivia.android.discover

import android.content.res.Resources
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import java.time.Clock
import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.api.xl.services.LiveRoomsService
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.api.xl.services.PromotionService
import net.jalvivia.android.api.xl.services.RightsService
import net.jalvivia.android.api.xl.services.SavedSearchService
import net.jalvivia.android.app.sharedpreferences.SharedPreferencesFactory
import net.jalvivia.android.brand.BrandResources
import net.jalvivia.android.discover.feeds.FeedsContainerFragment
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.membersstore.MembersStore
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.savedsearches.store.DefaultSavedSearchesStore
import net.jalvivia.android.savedsearches.store.InMemoryMembersCache
import net.jalvivia.android.search.hub.SearchHubFragment
import net.jalvivia.android.search.hub.SearchHubViewModelFactory
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.remoteconfig.RemoteConfig

class FeedsAndSearchHubFactory(
    private val resources: Resources,
    private val brandResources: BrandResources,
    private val accountGateway: AccountGateway,
    private val executorFactory: ExecutorFactory,
    private val appTracker: AppTracker,
    private val router: AppRouter,
    private val remoteConfig: RemoteConfig,
    private val membersStore: MembersStore,
    private val promotionService: PromotionService,
    private val liveRoomsService: LiveRoomsService,
    private val membersService: MembersService,
    private val savedSearchService: SavedSearchService,
    private val featureRightsService: RightsService,
    private val clock: Clock,
    private val sharedPreferencesFactory: SharedPreferencesFactory
) : FragmentFactory() {

    /**
     * Called by the fragment manager when it creates or restores fragments, so these branches also
     * run after process recreation.
     */
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        // Resolves the class name first so that the match below compares Kotlin classes rather
        // than raw strings.
        val fragmentClass = FragmentFactory.loadFragmentClass(classLoader, className)
        val kClass = fragmentClass.kotlin
        // An unmatched class goes to super, which builds it through its no-argument constructor.
        return when (kClass) {
            FeedsContainerFragment::class -> createFeedsFragment()
            SearchHubFragment::class -> createSearchHubFragment()
            else -> super.instantiate(classLoader, className)
        }
    }

    /**
     * Public, so code can also create the feeds container directly without going through
     * instantiate.
     */
    fun createFeedsFragment(): FeedsContainerFragment {
        // The view model factory is passed as a lambda, so a new DiscoverViewModelFactory is made
        // on each invocation rather than once here.
        return FeedsContainerFragment(
            discoverFragmentFactory = DiscoverFragmentFactory(
                resources = resources,
                accountGateway = accountGateway,
                executorFactory = executorFactory,
                appTracker = appTracker,
                router = router,
                remoteConfig = remoteConfig,
                membersStore = membersStore,
                promotionService = promotionService,
                liveRoomsService = liveRoomsService,
                clock = clock
            ),
            viewModelFactoryProvider = {
                DiscoverViewModelFactory(
                    accountGateway = accountGateway,
                    remoteConfig = remoteConfig,
                    resources = resources,
                    brandResources = brandResources,
                    sharedPreferencesFactory = sharedPreferencesFactory,
                    executorFactory = executorFactory,
                    membersStore = membersStore
                )
            }
        )
    }

    /**
     * The return type is plain Fragment, so only this factory's callers see the concrete
     * SearchHubFragment.
     */
    fun createSearchHubFragment(): Fragment {
        // This single instance serves as the observable, the invalidator and the bus-event source
        // below. An invalidation is then seen by the same object that observers read from.
        val savedSearchesStore = DefaultSavedSearchesStore(savedSearchService = savedSearchService)
        // Shared as the bus-event source, the invalidator and the view model's members store, so
        // invalidating it affects what the view model loads.
        val membersCache = InMemoryMembersCache(membersService = membersService)
        // The view model factory lambda captures the same store and cache, tying the fragment's
        // wiring and its view model to one state.
        return SearchHubFragment(
            appTracker = appTracker,
            router = router,
            savedSearchesStoreObservable = savedSearchesStore,
            savedSearchesStoreInvalidator = savedSearchesStore,
            savedSearchesStoreBusEvent = savedSearchesStore,
            membersStoreBusEvent = membersCache,
            memberStoreInvalidator = membersCache,
            viewModelFactory = {
                SearchHubViewModelFactory(
                    resources = resources,
                    accountGateway = accountGateway,
                    executorFactory = executorFactory,
                    savedSearchStore = savedSearchesStore,
                    membersStore = membersCache,
                    remoteConfig = remoteConfig,
                    rightsService = featureRightsService,
                    savedSearchService = savedSearchService
                )
            }
        )
    }
}
