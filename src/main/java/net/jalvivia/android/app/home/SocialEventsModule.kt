/*
 * Registers builders on HomeRouter for seven social-events fragments: event detail, registration,
 * the list, the UGE detail, two legal screens and the attendee list. The detail and registration
 * builders create modules and hand the fragment only their interactors and live data. The list and
 * attendee builders pass a lambda that makes a view model factory on demand. The remaining three
 * take only app-wide dependencies.
 */
package net.jalvivia.android.app.home

import android.content.res.Resources
import java.time.Clock
import net.jalvivia.android.account.createAccountGatewayFromInjector
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.api.xl.services.SocialEventsService
import net.jalvivia.android.brand.BrandResources
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.socialevents.attendeelist.AttendeeListComponents
import net.jalvivia.android.socialevents.attendeelist.AttendeeListFragment
import net.jalvivia.android.app.home.AttendeeListViewModelFactory
import net.jalvivia.android.socialevents.detail.EventDetailFragment
import net.jalvivia.android.socialevents.detail.EventDetailModule
import net.jalvivia.android.socialevents.list.SocialEventsListFragment
import net.jalvivia.android.socialevents.list.SocialEventsListModule
import net.jalvivia.android.app.home.SocialEventsListViewModelFactory
import net.jalvivia.android.socialevents.registration.EventRegistrationFragment
import net.jalvivia.android.socialevents.registration.EventRegistrationModule
import net.jalvivia.android.socialevents.registration.SubscribeModule
import net.jalvivia.android.socialevents.uge.detail.UgeDetailFragment
import net.jalvivia.android.socialevents.uge.legal.LegalGroupFragment
import net.jalvivia.android.socialevents.uge.legal.LegalMeetupFragment
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.injection.api.Provider
import net.jalvivia.remoteconfig.RemoteConfig

/**
 * Registers one factory per social-events fragment; each block resolves its dependencies from
 * injection when it runs.
 */
fun HomeRouter.registerSocialEvents(
    injection: Provider,
    resources: Resources,
) {
    // Each run builds a fresh EventDetailModule, so no two detail fragments share an interactor or
    // live data.
    register(EventDetailFragment::class.java) {
        // The module only lives inside this block; the fragment keeps just the interactor and
        // live data taken from it.
        val eventDetailModule = EventDetailModule(
            resources = resources,
            clock = injection.get(Clock::class.java),
            executorFactory = injection.get(ExecutorFactory::class.java),
            socialEventsService = injection.get(ServiceFactory::class.java).get(SocialEventsService::class.java),
            accountGateway = injection.createAccountGatewayFromInjector()
        )
        // The interactor and liveData come from the same module instance, which keeps the two
        // paired.
        EventDetailFragment(
            interactor = eventDetailModule.interactor,
            router = injection.get(AppRouter::class.java),
            liveData = eventDetailModule.liveData
        )
    }

    // The registration module needs more than the detail module: it takes BrandResources,
    // AccountService and RemoteConfig in addition to the clock and the account gateway.
    register(EventRegistrationFragment::class.java) {
        // Both modules are built fresh each time this block runs; the fragment gets the event id
        // and visible layout from this one, and the subscribe live data and store from the one
        // below.
        val eventRegistrationModule = EventRegistrationModule(
            resources = resources,
            brandResources = injection.get(BrandResources::class.java),
            executorFactory = injection.get(ExecutorFactory::class.java),
            eventService = injection.get(ServiceFactory::class.java).get(SocialEventsService::class.java),
            accountService = injection.get(ServiceFactory::class.java).get(AccountService::class.java),
            accountGateway = injection.createAccountGatewayFromInjector(),
            remoteConfig = injection.get(RemoteConfig::class.java),
            clock = injection.get(Clock::class.java)
        )
        // SubscribeModule is built without resources or a clock. It takes only the executor and
        // the two remote services, and each of these is looked up again here rather than reused
        // from the module above.
        val subscribeModule = SubscribeModule(
            executorFactory = injection.get(ExecutorFactory::class.java),
            eventService = injection.get(ServiceFactory::class.java).get(SocialEventsService::class.java),
            accountService = injection.get(ServiceFactory::class.java).get(AccountService::class.java)
        )
        // Registration and subscription run through separate interactors and separate live data,
        // one pair from each module.
        EventRegistrationFragment(
            router = injection.get(AppRouter::class.java),
            eventRegistrationInteractor = eventRegistrationModule.interactor,
            eventSubscribeInteractor = subscribeModule.interactor,
            eventLiveData = eventRegistrationModule.eventLiveData,
            subscribeLiveData = subscribeModule.subscribeLiveData
        )
    }

    // The fragment gets its view model only through the lambda. The router, tracker and
    // RemoteConfig are passed to it directly.
    register(SocialEventsListFragment::class.java) {
        // Resolved once per fragment, outside viewModelCreator, so every factory built by that
        // lambda shares this service.
        val socialEventsService =
            injection.get(ServiceFactory::class.java).get(SocialEventsService::class.java)
        // Each call of viewModelFactory makes a new SocialEventsListModule and looks up
        // ExecutorFactory, RemoteConfig, BrandResources and the account gateway again. Only the
        // service resolved above carries over between calls.
        SocialEventsListFragment(
            router = injection.get(AppRouter::class.java),
            appTracker = injection.get(AppTracker::class.java),
            viewModelFactory = {
                SocialEventsListViewModelFactory(
                    injection.get(ExecutorFactory::class.java),
                    SocialEventsListModule(
                        resources = resources,
                        remoteConfig = injection.get(RemoteConfig::class.java),
                        brandResources = injection.get(BrandResources::class.java),
                        service = socialEventsService,
                        accountGateway = injection.createAccountGatewayFromInjector()
                    )
                )
            },
            remoteConfig = injection.get(RemoteConfig::class.java)
        )
    }

    // This and the two legal fragments below need only app-wide dependencies, so no module is
    // built for them.
    register(UgeDetailFragment::class.java) {
        // Takes the same four dependencies as the two legal fragments. They are passed as named
        // arguments, so their order here does not matter.
        UgeDetailFragment(
            router = injection.get(AppRouter::class.java),
            appTracker = injection.get(AppTracker::class.java),
            brandResources = injection.get(BrandResources::class.java),
            remoteConfig = injection.get(RemoteConfig::class.java),
        )
    }

    register(LegalMeetupFragment::class.java) {
        // LegalMeetupFragment and LegalGroupFragment take identical arguments; only the fragment
        // class differs.
        LegalMeetupFragment(
            router = injection.get(AppRouter::class.java),
            appTracker = injection.get(AppTracker::class.java),
            remoteConfig = injection.get(RemoteConfig::class.java),
            brandResources = injection.get(BrandResources::class.java)
        )
    }

    // This uses the same wiring as LegalMeetupFragment above.
    register(LegalGroupFragment::class.java) {
        LegalGroupFragment(
            router = injection.get(AppRouter::class.java),
            appTracker = injection.get(AppTracker::class.java),
            remoteConfig = injection.get(RemoteConfig::class.java),
            brandResources = injection.get(BrandResources::class.java)
        )
    }

    // A fresh AttendeeListComponents is made on each run, so fragments built by separate runs do
    // not share pages.
    register(AttendeeListFragment::class.java) {
        // SocialEventsService is resolved once per run and is used only to build the components
        // below.
        val service =
            injection.get(ServiceFactory::class.java).get(SocialEventsService::class.java)
        // One instance feeds both the view model factory and pageObservable, so the fragment
        // observes pages from the same components its view model uses.
        val attendeeListComponents = AttendeeListComponents(
            resources = resources,
            service = service
        )
        // The lambda keeps attendeeListComponents from this run but looks up ExecutorFactory again
        // on each call. pageObservable is read once, when the fragment is built.
        AttendeeListFragment(
            router = injection.get(AppRouter::class.java),
            viewModelFactory = {
                AttendeeListViewModelFactory(
                    injection.get(ExecutorFactory::class.java),
                    attendeeListComponents
                )
            },
            pageObservable = attendeeListComponents.pageObservable
        )
    }
}
