/*
 * Registers builders for the search hub, form and result fragments on HomeRouter, and each builder
 * resolves its dependencies from the Provider when it runs. The form and result fragments receive
 * a lambda that makes their view model factory on demand. The result builder shares one paged
 * member source and one interactions store between the fragment, its interaction factory and its
 * view models.
 */
package net.jalvivia.android.app.home

import android.content.res.Resources
import java.time.Clock
import net.jalvivia.android.account.createAccountGatewayFromInjector
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.api.xl.services.ReferentialListService
import net.jalvivia.android.api.xl.services.RightsService
import net.jalvivia.android.api.xl.services.SavedSearchService
import net.jalvivia.android.brand.BrandResources
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.members.categories.PagedMemberCategory
import net.jalvivia.android.members.interactions.ExecutorInteractionSingleFactory
import net.jalvivia.android.members.interactions.InteractionsStore
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.search.form.SearchFormFragment
import net.jalvivia.android.search.form.SearchFormViewModelFactory
import net.jalvivia.android.search.hub.SearchHubContainerFragment
import net.jalvivia.android.search.list.SearchResultFragment
import net.jalvivia.android.search.list.SearchResultViewModelFactory
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.injection.api.Provider
import net.jalvivia.remoteconfig.RemoteConfig

/** The search screens' builders: the hub (/search), the form (/search/criteria) and the results. */
fun HomeRouter.registerSModules(injection: Provider, resources: Resources) {
    register(SearchHubContainerFragment::class.java) {
        val services = injection.get(ServiceFactory::class.java)
        // The hub takes its three remote services from one ServiceFactory, resolved once for this
        // block.
        SearchHubContainerFragment(
            injection.createAccountGatewayFromInjector(), injection.get(ExecutorFactory::class.java),
            injection.get(AppTracker::class.java), injection.get(AppRouter::class.java), injection.get(RemoteConfig::class.java),
            services.get(MembersService::class.java), services.get(SavedSearchService::class.java), services.get(RightsService::class.java)
        )
    }
    register(SearchFormFragment::class.java) {
        val services = injection.get(ServiceFactory::class.java)
        // Only the ServiceFactory is resolved outside the lambda. The account gateway,
        // BrandResources and ExecutorFactory are looked up again each time the lambda builds a
        // factory.
        SearchFormFragment(injection.get(RemoteConfig::class.java), injection.get(AppRouter::class.java)) {
            SearchFormViewModelFactory(
                resources, injection.createAccountGatewayFromInjector(), services.get(ReferentialListService::class.java),
                services.get(RightsService::class.java), services.get(MembersService::class.java),
                injection.get(BrandResources::class.java), injection.get(ExecutorFactory::class.java)
            )
        }
    }
    register(SearchResultFragment::class.java) {
        val executorFactory = injection.get(ExecutorFactory::class.java)
        val interactions = injection.get(InteractionsStore::class.java)
        val remoteConfig = injection.get(RemoteConfig::class.java)
        // A single PagedMemberCategory fills two constructor parameters of the fragment and is
        // also handed to the view model factory, so the fragment and its view models work on one
        // instance.
        val pages = PagedMemberCategory(injection.get(ServiceFactory::class.java).get(MembersService::class.java), "search")
        // ExecutorInteractionSingleFactory uses the same InteractionsStore that is given to the
        // fragment and to the view models.
        SearchResultFragment(
            injection.get(AppRouter::class.java),
            ExecutorInteractionSingleFactory(executorFactory, injection.get(Clock::class.java), interactions),
            pages, pages, interactions, injection.get(AppTracker::class.java), remoteConfig
        ) {
            // Captures executorFactory, remoteConfig, pages and interactions from this run, so
            // every factory made here reuses them. Only BrandResources is looked up on each call.
            SearchResultViewModelFactory(resources, remoteConfig, injection.get(BrandResources::class.java), pages, interactions, executorFactory)
        }
    }
}
