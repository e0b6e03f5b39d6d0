package net.jalvivia.android.app

import android.ilius.net.captcha.ReCaptcha
import java.time.Clock
import java.util.Locale
import net.jalvivia.android.advertising.AdvertisingRepositoryFactory
import net.jalvivia.android.api.xl.CredentialStorage
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.TokenStore
import net.jalvivia.android.api.xl.interfaces.ApiInterface
import net.jalvivia.android.api.xl.interfaces.ApiInterfaces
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
import net.jalvivia.android.cache.Cache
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
 * Each property below is a getter that calls into components on every read. This class keeps no
 * component references of its own and hands back whatever components returns at that moment.
 */
class AppDependencies(val components: Components) {

    val appComponent: AppComponent
        get() = components.appComponent()

    val acquisitionComponent: AcquisitionComponent
        get() = components.acquisitionComponent()

    val featureFactoryComponent: RoutingFeature
        get() = components.featureFactoryComponent()

    val crossFeatureComponent: AppFeatureServices
        get() = components.crossFeatureComponent()

    val moduleFactoryComponent: SearchFeatures
        get() = components.moduleFactoryComponent()

    val remoteConfigComponent: RemoteConfigComponent
        get() = components.remoteConfigComponent()

    val apiComponent: ServiceComponents
        get() = components.apiComponent()

    val apiManagerComponent: MemberManagerProvider
        get() = components.apiManagerComponent()

    val userComponent: UserDependencies
        get() = components.userComponent()

    val membersComponent: MemberStoreProvider
        get() = components.membersComponent()

    val trackerComponent: TrackingComponent
        get() = components.trackerComponent()

    val managerComponent: ManagersProvider
        get() = components.managerComponent()

    val advertisingComponent: AdvertisingComponent
        get() = components.advertisingComponent()

    val thirdPartiesComponent: ThirdPartyProvider
        get() = components.thirdPartiesComponent()

    /**
     * Binds each key type to a lambda. The component getters sit inside the lambdas, so they are
     * read when a lambda is invoked, not when it is passed to register. Every key class appears
     * only once in this list.
     */
    fun bindDependencies(registry: Registry) {
        // The value registered is xlInterfaces itself, since apply returns its receiver.
        // registerComponents(components) runs on it inside the lambda, so it runs again each time
        // the registry invokes this lambda, not once during binding.
        registry.register(ApiInterfaces::class.java) {
            apiComponent.xlInterfaces.apply {
                registerComponents(components)
            }
        }
        registry.register(AdvertisingRepositoryFactory::class.java) { advertisingComponent.advertising }
        registry.register(AdvertisingFactory::class.java) { advertisingComponent.interstitialAdvertising }
        registry.register(AppTracker::class.java) { trackerComponent.appTracker() }
        registry.register(WebserviceCallFactory::class.java) { thirdPartiesComponent.asyncServiceCreator() }
        registry.register(BlockStore::class.java) { membersComponent.blockStore() }
        registry.register(BrandResources::class.java) { appComponent.brandResources() }
        // This is the same pattern as ApiInterfaces. The Cache handed out is apiComponent.cache
        // after registerCaches(components) has been called on it, and that call repeats on each
        // invocation of the lambda.
        registry.register(Cache::class.java) {
            apiComponent.cache.apply {
                registerCaches(components)
            }
        }
        registry.register(TrackingFacade::class.java) { acquisitionComponent.campaignTracker }
        registry.register(ServiceLocator::class.java) { acquisitionComponent.tagManagerLogger }
        registry.register(TrackerPreferences::class.java) { trackerComponent.campaignState() }
        registry.register(Clock::class.java) { appComponent.clock() }
        registry.register(ConnectionTask::class.java) { crossFeatureComponent.connectTaskContract() }
        registry.register(ConsentManager::class.java) { trackerComponent.consent() }
        registry.register(SolrarenTracker::class.java) { trackerComponent.solraRenTracker() }
        registry.register(CountersStore::class.java) { membersComponent.countersStore() }
        registry.register(CredentialStorage::class.java) { userComponent.api() }
        registry.register(DeviceFingerprintService::class.java) { thirdPartiesComponent.deviceFingerPrinter() }
        registry.register(EventTracker::class.java) { trackerComponent.eventLogger() }
        registry.register(CrashReporter::class.java) { trackerComponent.exceptionLogger() }
        registry.register(ExecutorFactory::class.java) { appComponent.executorFactory() }
        registry.register(FacebookTracker::class.java) { trackerComponent.facebookTracker() }
        registry.register(ReferrerSource::class.java) { thirdPartiesComponent.installReferrerFetcher() }
        registry.register(InteractionsStore::class.java) { membersComponent.interactionsStore() }
        registry.register(AdvertisingTracker::class.java) { managerComponent.interstitialAdManager() }
        registry.register(Locale::class.java) { appComponent.locale() }
        registry.register(AccountManager::class.java) { managerComponent.memberAccountManager() }
        registry.register(MemberRepository::class.java) { apiManagerComponent.memberMeManager() }
        registry.register(MembersStore::class.java) { membersComponent.membersStore() }
        registry.register(ReCaptcha::class.java) { thirdPartiesComponent.reCaptcha() }
        registry.register(RemoteConfig::class.java) { remoteConfigComponent.getConfigWriter() }
        registry.register(ObservableFlag::class.java) { remoteConfigComponent.getConfigFetcher() }
        registry.register(AppRouter::class.java) { featureFactoryComponent.router() }
        registry.register(SessionStore::class.java) { userComponent.sessionStore() }
        // ServiceFactory is apiComponent.xlApi, read as a property like the other apiComponent
        // entries, not through a call.
        registry.register(ServiceFactory::class.java) { apiComponent.xlApi }
        registry.register(SharedPreferencesFactory::class.java) { appComponent.sharedPreferencesFactory() }
        registry.register(AnalyticsBackend::class.java) { trackerComponent.tagManagerLogger() }
        registry.register(TokenStore::class.java) { userComponent.tokenStore() }
        // ApiInterface resolves to apiComponent.webSocketStates, a different member from the
        // xlInterfaces object bound to ApiInterfaces above.
        registry.register(ApiInterface::class.java) { apiComponent.webSocketStates }
        registry.register(TypingMessageStore::class.java) { membersComponent.typingMessageStore() }
        registry.register(PushTracker::class.java) { trackerComponent.userActionsLogger() }
        registry.register(WebSocketStatesManager::class.java) { crossFeatureComponent.webSocketStatesManager() }
        registry.register(WebSocketEventPublisher::class.java) { crossFeatureComponent.eventPublisher() }
        registry.register(EventBus::class.java) { appComponent.eventBus() }
        registry.register(MoreCriteriaFactory::class.java) { moduleFactoryComponent.moreCriteriaFactory() }
        registry.register(ContactFilterKeyProvider::class.java) { moduleFactoryComponent.contactFilterFactory() }
        registry.register(SearchListSource::class.java) { moduleFactoryComponent.profileAnswersFactory() }
        registry.register(SearchHistorySource::class.java) { moduleFactoryComponent.searchAnswersFactory() }
        registry.register(ProfileCaptureStepsProvider::class.java) { moduleFactoryComponent.profileCaptureStepsFactory() }
        registry.register(ProfileCaptureThemeProvider::class.java) { moduleFactoryComponent.profileCaptureStepThemeFactory() }
        registry.register(VideoRoomControllerProvider::class.java) { thirdPartiesComponent.videoRoomFactory() }
        registry.register(SearchSuggestions::class.java) { moduleFactoryComponent.dealBreakerAnswersFactory() }
    }
}
