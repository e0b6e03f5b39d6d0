/*
 * Builds SearchHubFragment with its dependencies through the FragmentFactory hook, so that
 * fragment can take constructor arguments instead of needing a no-argument constructor.
 * instantiate resolves the requested class name and sends only SearchHubFragment to
 * newSearchHubFragment, while every other class goes to the default reflective path. Each new
 * fragment gets its own saved-search store and members cache. The fragment and the view model
 * factory it receives as a lambda both use those same two objects.
 */
package net.jalvivia.android.search.hub

import android.content.res.Resources
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.api.xl.services.RightsService
import net.jalvivia.android.api.xl.services.SavedSearchService
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.savedsearches.store.DefaultSavedSearchesStore
import net.jalvivia.android.savedsearches.store.InMemoryMembersCache
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.remoteconfig.RemoteConfig

class SearchHubFragmentFactory(
    private val resources: Resources,
    private val accountGateway: AccountGateway,
    private val executorFactory: ExecutorFactory,
    private val appTracker: AppTracker,
    private val router: AppRouter,
    private val remoteConfig: RemoteConfig,
    private val membersService: MembersService,
    private val savedSearchService: SavedSearchService,
    private val featureRightsService: RightsService
) : FragmentFactory() {

    /**
     * The FragmentManager calls this both when a fragment is first added and when it recreates
     * fragments from saved state, so dependencies are supplied on both paths.
     */
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        // The comparison is between exact KClass values, so a subclass of SearchHubFragment falls
        // through to the default path.
        return when (loadFragmentClass(classLoader, className).kotlin) {
            SearchHubFragment::class -> newSearchHubFragment()
            else -> return super.instantiate(classLoader, className)
        }
    }

    private fun newSearchHubFragment(): Fragment {
        // The store object is passed to the fragment in three roles (observable, invalidator, bus
        // event). Invalidating through the fragment therefore acts on the same cache the view
        // model reads.
        val savedSearchStore = DefaultSavedSearchesStore(savedSearchService)
        val membersStore = InMemoryMembersCache(membersService)

        // viewModelFactory is a lambda, so the factory is only constructed when the fragment
        // invokes it, and it captures the two stores created just above.
        return SearchHubFragment(
            appTracker = appTracker,
            router = router,
            savedSearchesStoreObservable = savedSearchStore,
            savedSearchesStoreInvalidator = savedSearchStore,
            savedSearchesStoreBusEvent = savedSearchStore,
            membersStoreBusEvent = membersStore,
            memberStoreInvalidator = membersStore,
            viewModelFactory = {
                SearchHubViewModelFactory(
                    resources = resources,
                    accountGateway = accountGateway,
                    executorFactory = executorFactory,
                    savedSearchStore = savedSearchStore,
                    membersStore = membersStore,
                    remoteConfig = remoteConfig,
                    rightsService = featureRightsService,
                    savedSearchService = savedSearchService
                )
            }
        )
    }

}
