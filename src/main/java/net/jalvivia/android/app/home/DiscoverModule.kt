/*
 * Wires the discover screen into a HomeRouter. The builder for DiscoverFragment takes its stores,
 * router, tracker, clock and remote config straight from the injection provider. It takes its five
 * API services (promotion, live rooms, members, saved search, rights) from one ServiceFactory that
 * it looks up on each build. The view model factory is passed as a lambda, so
 * OnboardingViewModelFactory, with its injected remote config and executor factory, is built only
 * when the fragment calls that lambda, and again on each call.
 */
package net.jalvivia.android.app.home

import android.content.Context
import android.content.res.Resources
import java.time.Clock
import net.jalvivia.android.account.createAccountGatewayFromInjector
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.services.LiveRoomsService
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.api.xl.services.PromotionService
import net.jalvivia.android.api.xl.services.RightsService
import net.jalvivia.android.api.xl.services.SavedSearchService
import net.jalvivia.android.app.managers.createPreferences
import net.jalvivia.android.app.onboarding.OnboardingPreferences
import net.jalvivia.android.app.sharedpreferences.SharedPreferencesFactory
import net.jalvivia.android.brand.BrandResources
import net.jalvivia.android.discover.DiscoverFragment
import net.jalvivia.android.discover.OnboardingViewModelFactory
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.membersstore.MembersStore
import net.jalvivia.android.one.profile.view.navigation.registerSwipeViewModels
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.injection.api.Provider
import net.jalvivia.remoteconfig.RemoteConfig

/**
 * Registers the factory that builds DiscoverFragment, then the swipe view models;
 * registerSwipeViewModels runs once here, not once per fragment.
 */
fun HomeRouter.registerDiscover(
    injection: Provider,
    resources: Resources,
    context: Context
) {
    // Everything inside this block is resolved from injection each time the block runs, not at
    // registration.
    register(DiscoverFragment::class.java) {
        // Unlike the plain get calls below, the account gateway comes through the helper on the
        // provider, and each build of the fragment calls that helper again.
        val accountGateway = injection.createAccountGatewayFromInjector()
        // Looked up once per build, so all five service lookups below go through this same
        // factory.
        val serviceFactory = injection.get(ServiceFactory::class.java)
        // The "onboarding_state" preferences are only created when OnboardingPreferences invokes
        // createPreferences.
        val onboardingPreferences = OnboardingPreferences(
            sharedPreferencesInitializer = {
                injection.get(SharedPreferencesFactory::class.java).createPreferences("onboarding_state")
            }
        )
        // The fragment and its view model factory receive this same onboardingPreferences
        // instance, so both work on the same onboarding state.
        DiscoverFragment(
            accountGateway = accountGateway,
            brandResources = injection.get(BrandResources::class.java),
            executorFactory = injection.get(ExecutorFactory::class.java),
            sharedPreferencesFactory = injection.get(SharedPreferencesFactory::class.java),
            appTracker = injection.get(AppTracker::class.java),
            router = injection.get(AppRouter::class.java),
            remoteConfig = injection.get(RemoteConfig::class.java),
            memberStore = injection.get(MembersStore::class.java),
            promotionService = serviceFactory.get(PromotionService::class.java),
            clock = injection.get(Clock::class.java),
            liveRoomsService = serviceFactory.get(LiveRoomsService::class.java),
            membersService = serviceFactory.get(MembersService::class.java),
            savedSearchService = serviceFactory.get(SavedSearchService::class.java),
            featureRightsService = serviceFactory.get(RightsService::class.java),
            onBoardingState = onboardingPreferences,
            viewModelFactory = {
                OnboardingViewModelFactory(
                    injection.get(RemoteConfig::class.java),
                    injection.get(ExecutorFactory::class.java),
                    onboardingPreferences
                )
            }
        )
    }

    // This runs while registerDiscover itself runs, with the same injection, resources and
    // context; at this point the DiscoverFragment builder above has only been stored and not run.
    registerSwipeViewModels(injection, resources, context)
}
