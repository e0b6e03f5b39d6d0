/*
 * Exposes the sub-components held by a Components object under new property names, then maps
 * interface types to the objects those sub-components provide. The properties are pass-through
 * getters, so every read goes back to Components and nothing is cached here. bindDependencies
 * hands a Registry one lambda per type; each lambda reads one property, or calls one method, on a
 * single sub-component. The class must be built with a ready Components before bindDependencies is
 * called. Whatever the Registry later resolves for a type is whatever the matching lambda returns
 * when the Registry runs it.
 */
package net.jalvivia.android.app

import android.ilius.net.captcha.ReCaptcha
import java.time.Clock
import java.util.Locale
import net.jalvivia.android.advertising.AdvertisingRepositoryFactory
import net.jalvivia.android.api.xl.CredentialStorage
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.TokenStore
import net.jalvivia.android.api.xl.interfaces.AccessTokenHolder
import net.jalvivia.android.api.xl.interfaces.TokenProvider
import net.jalvivia.android.app.acquisition.AcquisitionComponent
import net.jalvivia.android.app.advertising.AdvertisingComponent
import net.jalvivia.android.app.cache.registerCaches
import net.jalvivia.android.app.feature.AppFeatureServices
import net.jalvivia.android.app.feature.RemoteConfigComponent
import net.jalvivia.android.app.feature.RoutingFeature
import net.jalvivia.android.app.feature.SearchFeatures
import net.jalvivia.android.app.helpers.ProfileCaptureStepsProvider
import net.jalvivia.android.app.helpers.ProfileCaptureThemeProvider
import net.jalvivia.android.app.managers.AccountManager
import net.jalvivia.android.app.managers.ManagersProvider
import net.jalvivia.android.app.managers.MemberManagerProvider
import net.jalvivia.android.app.member.MemberRepository
import net.jalvivia.android.app.member.MemberStoreProvider
import net.jalvivia.android.app.network.services.WebSocketStatesManager
import net.jalvivia.android.app.network.webservices.ServiceComponents
import net.jalvivia.android.app.network.webservices.WebserviceCallFactory
import net.jalvivia.android.app.network.webservices.registerComponents
import net.jalvivia.android.app.sharedpreferences.SharedPreferencesFactory
import net.jalvivia.android.app.thirdparties.ThirdPartyProvider
import net.jalvivia.android.app.user.UserDependencies
import net.jalvivia.android.brand.BrandResources
import net.jalvivia.android.cache.CacheProvider
import net.jalvivia.android.common.advertising.AdvertisingFactory
import net.jalvivia.android.common.advertising.AdvertisingTracker
import net.jalvivia.android.common.session.SessionStore
import net.jalvivia.android.connection.ConnectionTask
import net.jalvivia.android.contact.filter.ContactFilterKeyProvider
import net.jalvivia.android.counters.store.CountersStore
import net.jalvivia.android.devicefingerprint.DeviceFingerprintService
import net.jalvivia.android.event.bus.EventBus
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.inbox.typing.message.store.TypingMessageStore
import net.jalvivia.android.members.interactions.InteractionsStore
import net.jalvivia.android.members.store.BlockStore
import net.jalvivia.android.membersstore.MembersStore
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.search.MoreCriteriaFactory
import net.jalvivia.android.search.SearchHistorySource
import net.jalvivia.android.search.SearchListSource
import net.jalvivia.android.search.SearchSuggestions
import net.jalvivia.android.sdk.consent.ConsentManager
import net.jalvivia.android.sdk.install.referrer.ReferrerSource
import net.jalvivia.android.tracker.AnalyticsBackend
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.android.tracker.SolrarenTracker
import net.jalvivia.android.tracker.CrashReporter
import net.jalvivia.android.tracker.EventTracker
import net.jalvivia.android.tracker.FacebookTracker
import net.jalvivia.android.tracker.PerformanceMonitor
import net.jalvivia.android.tracker.PerformanceMonitorImpl
import net.jalvivia.android.tracker.PushTracker
import net.jalvivia.android.tracker.ServiceLocator
import net.jalvivia.android.tracker.TrackerPreferences
import net.jalvivia.android.tracker.TrackingComponent
import net.jalvivia.android.tracker.TrackingFacade
import net.jalvivia.android.video.rooms.VideoRoomControllerProvider
import net.jalvivia.android.websocket.api.WebSocketEventPublisher
import net.jalvivia.android.ObservableFlag
import net.jalvivia.injection.api.Registry
import net.jalvivia.remoteconfig.RemoteConfig

/**
 * Holds no state of its own beyond components. Every binding below goes through this one
 * reference, so swapping or changing a sub-component in Components changes what the Registry gets.
 */
class AppDependencies(val components: Components) {

    /**
     * Each property uses a custom get() with no backing field. A read such as
     * appComponent.brandResources() therefore hits components.appComponent at that moment rather
     * than a copy taken at construction.
     */
    val appComponent: AppComponent
        get() = components.appComponent

    val acquisitionComponent: AcquisitionComponent
        get() = components.acquisitionComponent

    val featureFactoryComponent: RoutingFeature
        get() = components.featureFactoryComponent

    val crossFeatureComponent: AppFeatureServices
        get() = components.crossFeatureComponent

    val moduleFactoryComponent: SearchFeatures
        get() = components.moduleFactoryComponent

    val remoteConfigComponent: RemoteConfigComponent
        get() = components.remoteConfigComponent

    /**
     * The local name and the source name differ here: apiComponent reads
     * components.networkComponent. Search for networkComponent, not apiComponent, when tracing
     * where the network services come from.
     */
    val apiComponent: ServiceComponents
        get() = components.networkComponent

    /**
     * apiManagerComponent reads components.managersComponent (plural), while managerComponent
     * below reads components.managerComponent. These are two different members of Components with
     * different types, MemberManagerProvider and ManagersProvider, so keep them apart when
     * editing.
     */
    val apiManagerComponent: MemberManagerProvider
        get() = components.managersComponent

    val userComponent: UserDependencies
        get() = components.userComponent

    val membersComponent: MemberStoreProvider
        get() = components.membersComponent

    val trackerComponent: TrackingComponent
        get() = components.trackerComponent

    val managerComponent: ManagersProvider
        get() = components.managerComponent

    val advertisingComponent: AdvertisingComponent
        get() = components.advertisingComponent

    val thirdPartiesComponent: ThirdPartyProvider
        get() = components.thirdPartiesComponent

    /**
     * Registers by Class key, so the lambda's return type must fit the key's type for the code to
     * compile. Changing which member a key points to changes what every consumer of that type
     * receives.
     */
    fun bindDependencies(registry: Registry) {
        // apply runs registerComponents(components) on xlInterfaces and then returns xlInterfaces
        // itself. AccessTokenHolder therefore resolves to that same object, not to the result of
        // registerComponents, and the setup step reruns every time the lambda is invoked.
        registry.register(AccessTokenHolder::class.java) {
            apiComponent.xlInterfaces.apply {
                registerComponents(components)
            }
        }
        // advertisingComponent supplies two separate members: advertising for
        // AdvertisingRepositoryFactory and interstitialAdvertising for AdvertisingFactory.
        registry.register(AdvertisingRepositoryFactory::class.java) { advertisingComponent.advertising }
        registry.register(AdvertisingFactory::class.java) { advertisingComponent.interstitialAdvertising }
        registry.register(AppTracker::class.java) { trackerComponent.analyticsSink }
        registry.register(WebserviceCallFactory::class.java) { thirdPartiesComponent.webservices }
        // BlockStore and MembersStore, bound further down, come from different members of
        // membersComponent: membersStore here and membersStoreCache below.
        registry.register(BlockStore::class.java) { membersComponent.membersStore }
        registry.register(BrandResources::class.java) { appComponent.brandResources() }
        // This is the same pattern as AccessTokenHolder. The Cache handed out is apiComponent.cache
        // after registerCaches(components) has been called on it, and that call repeats on each
        // invocation of the lambda.
        registry.register(CacheProvider::class.java) {
            apiComponent.cache.apply {
                registerCaches(components)
            }
        }
        // Keys and member names do not line up in these lines. TrackingFacade gets
        // acquisitionComponent.campaignTracker, and TrackerPreferences gets
        // trackerComponent.trackingFacade. Match by type, not by name, when moving one of them.
        registry.register(TrackingFacade::class.java) { acquisitionComponent.campaignTracker }
        registry.register(ServiceLocator::class.java) { acquisitionComponent.tagManagerLogger }
        registry.register(TrackerPreferences::class.java) { trackerComponent.trackingFacade }
        registry.register(Clock::class.java) { appComponent.clock() }
        registry.register(ConnectionTask::class.java) { crossFeatureComponent.connectionFeature() }
        registry.register(ConsentManager::class.java) { trackerComponent.consentManager }
        registry.register(SolrarenTracker::class.java) { trackerComponent.screenLogger }
        registry.register(CountersStore::class.java) { membersComponent.countersStore }
        // CredentialStorage resolves to the object returned by userComponent.api(). SessionStore
        // and TokenStore, further down, come from other methods on the same userComponent.
        registry.register(CredentialStorage::class.java) { userComponent.api() }
        registry.register(DeviceFingerprintService::class.java) { thirdPartiesComponent.deviceFingerprint }
        registry.register(EventTracker::class.java) { trackerComponent.eventTracker }
        registry.register(CrashReporter::class.java) { trackerComponent.crashReporter }
        registry.register(ExecutorFactory::class.java) { appComponent.executorFactory() }
        registry.register(FacebookTracker::class.java) { trackerComponent.facebookTracker }
        registry.register(ReferrerSource::class.java) { thirdPartiesComponent.installReferrer }
        registry.register(InteractionsStore::class.java) { membersComponent.interactions }
        registry.register(AdvertisingTracker::class.java) { managerComponent.advertising }
        registry.register(Locale::class.java) { appComponent.locale() }
        registry.register(AccountManager::class.java) { managerComponent.accountManager }
        // MemberRepository comes from apiManagerComponent, that is components.managersComponent.
        // AccountManager, just above it, comes from managerComponent.
        registry.register(MemberRepository::class.java) { apiManagerComponent.memberManager }
        registry.register(MembersStore::class.java) { membersComponent.membersStoreCache }
        registry.register(ReCaptcha::class.java) { thirdPartiesComponent.reCaptcha }
        // The same remoteConfigComponent backs two keys through two different getters:
        // getConfigWriter() for RemoteConfig and getConfigFetcher() for ObservableFlag.
        registry.register(RemoteConfig::class.java) { remoteConfigComponent.getConfigWriter() }
        registry.register(ObservableFlag::class.java) { remoteConfigComponent.getConfigFetcher() }
        // This is the only lambda that builds a new object instead of reading a component. Each
        // run of the lambda yields a fresh PerformanceMonitorImpl, so any sharing depends on how
        // often the Registry invokes it.
        registry.register(PerformanceMonitor::class.java) { PerformanceMonitorImpl() }
        registry.register(AppRouter::class.java) { featureFactoryComponent.routingProvider() }
        registry.register(SessionStore::class.java) { userComponent.sessionStore() }
        // ServiceFactory is bound to xlApi, a separate member of apiComponent from the
        // xlInterfaces object used for AccessTokenHolder.
        registry.register(ServiceFactory::class.java) { apiComponent.xlApi }
        registry.register(SharedPreferencesFactory::class.java) { appComponent.sharedPreferencesFactory() }
        registry.register(AnalyticsBackend::class.java) { trackerComponent.analyticsBackend }
        registry.register(TokenStore::class.java) { userComponent.tokenStore() }
        // TokenProvider resolves to apiComponent.webSocketStates, a different member from the
        // xlInterfaces object bound to AccessTokenHolder above.
        registry.register(TokenProvider::class.java) { apiComponent.webSocketStates }
        registry.register(TypingMessageStore::class.java) { membersComponent.typingMessageStore }
        registry.register(PushTracker::class.java) { trackerComponent.pushTracker }
        // Three bindings draw on crossFeatureComponent, each through its own method:
        // connectionFeature() above, and servicesFeature() and websocketFeature() here.
        // WebSocketStatesManager and WebSocketEventPublisher are therefore not assumed to be one
        // object.
        registry.register(WebSocketStatesManager::class.java) { crossFeatureComponent.servicesFeature() }
        registry.register(WebSocketEventPublisher::class.java) { crossFeatureComponent.websocketFeature() }
        registry.register(EventBus::class.java) { appComponent.eventBus() }
        // moduleFactoryComponent backs seven keys through seven distinct methods, ending with
        // searchCriteria() for SearchSuggestions. Each key maps to its own method, so renaming one
        // method affects only that key.
        registry.register(MoreCriteriaFactory::class.java) { moduleFactoryComponent.searchSorter() }
        registry.register(ContactFilterKeyProvider::class.java) { moduleFactoryComponent.contactFilter() }
        registry.register(SearchListSource::class.java) { moduleFactoryComponent.searchResults() }
        registry.register(SearchHistorySource::class.java) { moduleFactoryComponent.searchFilter() }
        registry.register(ProfileCaptureStepsProvider::class.java) { moduleFactoryComponent.profileFormatter() }
        registry.register(ProfileCaptureThemeProvider::class.java) { moduleFactoryComponent.profileHelper() }
        registry.register(VideoRoomControllerProvider::class.java) { thirdPartiesComponent.videoRoomsService }
        registry.register(SearchSuggestions::class.java) { moduleFactoryComponent.searchCriteria() }
    }
}
