package net.jalvivia.android.app.home

import android.content.res.Resources
import java.time.Clock
import net.jalvivia.android.account.createAccountGatewayFromInjector
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.services.BoostService
import net.jalvivia.android.api.xl.services.ContactFilterService
import net.jalvivia.android.api.xl.services.EligibilityService
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.app.sharedpreferences.SharedPreferencesFactory
import net.jalvivia.android.brand.BrandResources
import net.jalvivia.android.connection.ConnectionTask
import net.jalvivia.android.contact.filter.access.ContactFilterAccessModule
import net.jalvivia.android.contact.filter.access.ContactFilterAccessState
import net.jalvivia.android.counters.core.StoreCountersInteractor
import net.jalvivia.android.counters.store.CounterType
import net.jalvivia.android.counters.store.CountersStore
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.me.MeFragment
import net.jalvivia.android.me.MeFragmentFactory
import net.jalvivia.android.me.MeViewModelFactory
import net.jalvivia.android.me.MemberMeModule
import net.jalvivia.android.me.calls.badges.manage.BadgesManageFragment
import net.jalvivia.android.me.interactions.zone.InteractionZoneLoader
import net.jalvivia.android.me.product.promo.ProductPromoComponent
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.sdk.consent.ConsentManager
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.injection.api.Provider
import net.jalvivia.remoteconfig.RemoteConfig

/** The Me tab ("/manage", the tab link) and its call-badges screen ("/manage-calls-badges"). */
fun HostRouter.registerMeRoutes() {
    addTypedRoute("/manage", MeFragment::class) {
        applyConfiguration(DefaultRouteConfiguration(tag = "manage", menu = MainTab.ME))
    }
    addTypedRoute("/manage-calls-badges", BadgesManageFragment::class) {
        applyConfiguration(DefaultRouteConfiguration(tag = "manage-calls-badges", menu = MainTab.ME))
    }
}

/** Builds the Me tab with its collaborators; its child fragments come from MeFragmentFactory. */
fun HomeRouter.registerMe(injection: Provider, resources: Resources) {
    register(MeFragment::class.java) {
        val serviceFactory = injection.get(ServiceFactory::class.java)
        val executorFactory = injection.get(ExecutorFactory::class.java)
        val remoteConfig = injection.get(RemoteConfig::class.java)
        val countersStore = injection.get(CountersStore::class.java)
        val tracker = injection.get(AppTracker::class.java)
        val interactionZone = InteractionZoneLoader(
            injection.createAccountGatewayFromInjector(),
            serviceFactory.get(BoostService::class.java),
            resources,
            executorFactory.executorService
        )
        val favorites = StoreCountersInteractor(countersStore, CounterType.FAVORITES, executorFactory.executorService)
        val visits = StoreCountersInteractor(countersStore, CounterType.VISITS, executorFactory.executorService)
        val eligibilityService = serviceFactory.get(EligibilityService::class.java)
        MeFragment(
            router = injection.get(AppRouter::class.java),
            tracker = tracker,
            interactionZoneInteractor = interactionZone,
            interactionZoneLiveData = interactionZone.liveData,
            favoritesInteractor = favorites,
            favoritesLiveData = favorites.liveData,
            visitsInteractor = visits,
            visitsLiveData = visits.liveData,
            viewModelFactory = {
                MeViewModelFactory(
                    executorFactory,
                    MemberMeModule(serviceFactory.get(MembersService::class.java)),
                    ProductPromoComponent(injection.createAccountGatewayFromInjector(), resources, eligibilityService, remoteConfig),
                    ContactFilterAccessModule(remoteConfig, eligibilityService, serviceFactory.get(ContactFilterService::class.java))
                )
            },
            remoteConfig = remoteConfig,
            appTracker = tracker,
            serviceFactory = serviceFactory,
            consentRouter = injection.get(ConsentManager::class.java),
            connectTaskContract = injection.get(ConnectionTask::class.java),
            countersStore = countersStore,
            brandResources = injection.get(BrandResources::class.java),
            clock = injection.get(Clock::class.java),
            executorFactory = executorFactory,
            coachmarkContactFilterAccessState = ContactFilterAccessState(
                injection.get(SharedPreferencesFactory::class.java).getSharedPreferences("contact_filter_coachmark")
            )
        )
    }
    register(BadgesManageFragment::class.java) {
        MeFragmentFactory(
            injection.get(RemoteConfig::class.java),
            injection.get(AppRouter::class.java),
            injection.get(AppTracker::class.java),
            injection.get(ServiceFactory::class.java),
            injection.get(ConsentManager::class.java),
            injection.get(CountersStore::class.java),
            injection.get(BrandResources::class.java),
            injection.get(Clock::class.java),
            injection.get(ConnectionTask::class.java),
            injection.get(ExecutorFactory::class.java)
        ).createBadgesManageFragment() as BadgesManageFragment
    }
}
