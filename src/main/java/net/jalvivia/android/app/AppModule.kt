/*
 * Each init method takes the components it needs and returns a new implementation built around a
 * new module or factory object. Nothing is cached, so a second call yields a separate instance.
 * The parameters set the build order: the app component comes first, and remote config and the
 * feature factory need only it. Tracker and user also need remote config. The network component
 * needs user, tracker and feature factory, and every method taking the network component must run
 * after it.
 */
package net.jalvivia.android.app

import android.app.Application
import android.content.Context
import net.jalvivia.android.api.xl.ServicesArguments
import net.jalvivia.android.app.acquisition.AcquisitionComponent
import net.jalvivia.android.app.acquisition.AcquisitionComponentImpl
import net.jalvivia.android.app.acquisition.AcquisitionModule
import net.jalvivia.android.app.advertising.AdvertisingComponent
import net.jalvivia.android.app.advertising.AdvertisingComponentImpl
import net.jalvivia.android.app.advertising.AdvertisingModule
import net.jalvivia.android.app.feature.AppFeatureServices
import net.jalvivia.android.app.feature.FeatureComponent
import net.jalvivia.android.app.feature.FeatureModule
import net.jalvivia.android.app.feature.RemoteConfigComponent
import net.jalvivia.android.app.feature.RemoteConfigComponentImpl
import net.jalvivia.android.app.feature.RemoteConfigModule
import net.jalvivia.android.app.feature.RouterHolder
import net.jalvivia.android.app.feature.RoutingFeature
import net.jalvivia.android.app.feature.RoutingFeatureFactory
import net.jalvivia.android.app.feature.SearchFeatures
import net.jalvivia.android.app.feature.SearchHelperFactory
import net.jalvivia.android.app.managers.AdvertisingManagers
import net.jalvivia.android.app.managers.AppManagersFactory
import net.jalvivia.android.app.managers.ManagersProvider
import net.jalvivia.android.app.managers.MemberManagerHolder
import net.jalvivia.android.app.managers.MemberManagerProvider
import net.jalvivia.android.app.member.MemberStoreFactory
import net.jalvivia.android.app.member.MemberStoreProvider
import net.jalvivia.android.app.member.MemberStoresComponent
import net.jalvivia.android.app.network.webservices.ServiceComponents
import net.jalvivia.android.app.network.webservices.WebServicesComponent
import net.jalvivia.android.app.network.webservices.WebServicesModule
import net.jalvivia.android.app.push.token.PushTokenReader
import net.jalvivia.android.app.state.ApplicationState
import net.jalvivia.android.app.thirdparties.ThirdPartiesProviderImpl
import net.jalvivia.android.app.thirdparties.ThirdPartyFactory
import net.jalvivia.android.app.thirdparties.ThirdPartyProvider
import net.jalvivia.android.app.tracker.TrackerComponent
import net.jalvivia.android.app.tracker.TrackerModule
import net.jalvivia.android.app.user.UserDependencies
import net.jalvivia.android.app.user.UserFactory
import net.jalvivia.android.app.user.UserSessionProvider
import net.jalvivia.android.tracker.TrackingComponent

/**
 * Builds each component of AppComponents from its module and the components it stands on.
 */
class AppModule {

    /**
     * Most other init methods take the AppComponent returned here, so this one runs first.
     */
    fun initAppComponent(application: Application): AppComponent = AppEnvironment(application)

    /**
     * The only method here that receives the AppConfiguration, the API and websocket server
     * settings, together with the app component.
     */
    fun initRemoteConfigComponent(appComponent: AppComponent, configuration: AppConfiguration): RemoteConfigComponent =
        RemoteConfigComponentImpl(RemoteConfigModule(), appComponent, configuration)

    /**
     * Tracking needs the remote config component, so initRemoteConfigComponent must have run
     * before this.
     */
    fun initTrackerComponent(appComponent: AppComponent, remoteConfigComponent: RemoteConfigComponent): TrackingComponent =
        TrackerComponent(TrackerModule(), appComponent, remoteConfigComponent)

    /**
     * Built from UserFactory with the app and remote config components; initApiComponent takes the
     * result.
     */
    fun initUserComponent(appComponent: AppComponent, remoteConfigComponent: RemoteConfigComponent): UserDependencies =
        UserSessionProvider(UserFactory(), appComponent, remoteConfigComponent)

    /**
     * User, tracker and feature factory components must already exist. initApiManagerComponent,
     * initMembersComponent, initAdvertisingComponent and initAcquisitionComponent all take the
     * result.
     */
    fun initApiComponent(
        servicesArguments: ServicesArguments,
        appComponent: AppComponent,
        remoteConfigComponent: RemoteConfigComponent,
        userComponent: UserDependencies,
        trackerComponent: TrackingComponent,
        featureFactoryComponent: RoutingFeature
    ): ServiceComponents = WebServicesComponent(
        WebServicesModule(), appComponent, remoteConfigComponent, userComponent, trackerComponent,
        featureFactoryComponent, servicesArguments
    )

    /**
     * initApiManagerComponent and initAdvertisingComponent both take the result, so this must run
     * before either of them.
     */
    fun initManagerComponent(
        appComponent: AppComponent,
        remoteConfigComponent: RemoteConfigComponent,
        trackerComponent: TrackingComponent
    ): ManagersProvider = AdvertisingManagers(AppManagersFactory(), appComponent, trackerComponent)

    /**
     * Each call creates its own AppManagersFactory rather than sharing the one from
     * initManagerComponent. MemberManagerHolder is built from the app and network components.
     */
    fun initApiManagerComponent(
        appComponent: AppComponent,
        networkComponent: ServiceComponents,
        managerComponent: ManagersProvider,
        trackerComponent: TrackingComponent,
        thirdPartiesComponent: ThirdPartyProvider
    ): MemberManagerProvider = MemberManagerHolder(AppManagersFactory(), appComponent, networkComponent)

    /**
     * Member stores are built from the network component, so this runs after initApiComponent.
     */
    fun initMembersComponent(appComponent: AppComponent, networkComponent: ServiceComponents): MemberStoreProvider =
        MemberStoresComponent(MemberStoreFactory(), appComponent, networkComponent)

    /**
     * Needs both the network and manager components, so it comes after initApiComponent and
     * initManagerComponent.
     */
    fun initAdvertisingComponent(
        networkComponent: ServiceComponents,
        appComponent: AppComponent,
        remoteConfigComponent: RemoteConfigComponent,
        managerComponent: ManagersProvider
    ): AdvertisingComponent = AdvertisingComponentImpl(
        AdvertisingModule(), networkComponent, appComponent, remoteConfigComponent, managerComponent
    )

    /**
     * Needs the network and tracker components, so it follows initApiComponent.
     */
    fun initAcquisitionComponent(
        appComponent: AppComponent,
        networkComponent: ServiceComponents,
        trackerComponent: TrackingComponent
    ): AcquisitionComponent = AcquisitionComponentImpl(AcquisitionModule(), appComponent, networkComponent, trackerComponent)

    /**
     * Depends only on the app and remote config components, so it can be built before the network
     * component.
     */
    fun initCrossFeatureComponent(appComponent: AppComponent, remoteConfigComponent: RemoteConfigComponent): AppFeatureServices =
        FeatureComponent(FeatureModule(), appComponent, remoteConfigComponent)

    /**
     * Needs only the app component, yet initApiComponent takes its result, so it must be built
     * before the network component.
     */
    fun initFeatureFactoryComponent(appComponent: AppComponent): RoutingFeature =
        RouterHolder(RoutingFeatureFactory(), appComponent)

    /**
     * Takes no components at all; each call returns a new SearchHelperFactory.
     */
    fun initModuleFactoryComponent(): SearchFeatures = SearchHelperFactory()

    /**
     * Needs only the app component; initApiManagerComponent takes the result.
     */
    fun initThirdPartiesComponent(appComponent: AppComponent): ThirdPartyProvider =
        ThirdPartiesProviderImpl(ThirdPartyFactory(), appComponent)

    /** The push token is the one kept in the application state. */
    fun initPushReader(context: Context): PushTokenReader = PushTokenReader { ApplicationState(context).getPushToken() }
}
