/*
 * Builds the app's dependency graph lazily, with each component created by a factory method on
 * module the first time its property is read. A component gets its dependencies by reading other
 * properties of this class, so reading one property can build a whole chain of components. Each
 * `by lazy` uses Kotlin's default synchronized mode, so an initializer runs at most once across
 * threads. If an initializer throws, the next read runs it again.
 */
package net.jalvivia.android.app

import android.app.Application
import net.jalvivia.android.app.acquisition.AcquisitionComponent
import net.jalvivia.android.app.advertising.AdvertisingComponent
import net.jalvivia.android.app.feature.AppFeatureServices
import net.jalvivia.android.app.feature.RemoteConfigComponent
import net.jalvivia.android.app.feature.RoutingFeature
import net.jalvivia.android.app.feature.SearchFeatures
import net.jalvivia.android.app.managers.ManagersProvider
import net.jalvivia.android.app.managers.MemberManagerProvider
import net.jalvivia.android.app.member.MemberStoreProvider
import net.jalvivia.android.app.network.webservices.ServiceComponents
import net.jalvivia.android.app.network.webservices.ServicesArgumentsFactory
import net.jalvivia.android.app.thirdparties.ThirdPartyProvider
import net.jalvivia.android.app.user.UserDependencies
import net.jalvivia.android.tracker.TrackingComponent

class AppComponents(
    val application: Application,
    val module: AppModule,
    val configuration: AppConfiguration
) : Components {

    /**
     * Reading this first also builds networkComponent, remoteConfigComponent and managerComponent,
     * along with everything those depend on.
     */
    override val advertisingComponent: AdvertisingComponent by lazy {
        module.initAdvertisingComponent(
            networkComponent,
            appComponent,
            remoteConfigComponent,
            managerComponent
        )
    }

    override val networkComponent: ServiceComponents by lazy {
        // The factory gets suppliers instead of instances, so adManager, the tracking facade and
        // the other values are resolved only when a supplier is invoked, not when networkComponent
        // is built.
        ServicesArgumentsFactory(
            appComponent.context(),
            { managerComponent.adManager },
            { managerComponent.adsSdk },
            { trackerComponent.trackingFacade },
            { thirdPartiesComponent.deviceFingerprint },
            { module.initPushReader(appComponent.context()) },
            { userComponent.sessionStore() },
            { remoteConfigComponent.getConfigWriter() },
        ).createServicesArguments().let {
            // remoteConfigComponent, userComponent, trackerComponent and featureFactoryComponent
            // are read directly here, so they are built along with networkComponent.
            module.initApiComponent(
                it,
                appComponent,
                remoteConfigComponent,
                userComponent,
                trackerComponent,
                featureFactoryComponent
            )
        }
    }

    override val managersComponent: MemberManagerProvider by lazy {
        module.initApiManagerComponent(
            appComponent,
            networkComponent,
            managerComponent,
            trackerComponent,
            thirdPartiesComponent
        )
    }

    /**
     * Root of the graph: every component except moduleFactoryComponent reads it, and it needs only
     * application.
     */
    override val appComponent: AppComponent by lazy {
        module.initAppComponent(application)
    }

    override val crossFeatureComponent: AppFeatureServices by lazy {
        module.initCrossFeatureComponent(appComponent, remoteConfigComponent)
    }

    override val featureFactoryComponent: RoutingFeature by lazy {
        module.initFeatureFactoryComponent(appComponent)
    }

    override val managerComponent: ManagersProvider by lazy {
        module.initManagerComponent(appComponent, remoteConfigComponent, trackerComponent)
    }

    override val membersComponent: MemberStoreProvider by lazy {
        module.initMembersComponent(appComponent, networkComponent)
    }

    override val moduleFactoryComponent: SearchFeatures by lazy {
        // Needs no other component, so reading it never triggers any other initialization.
        module.initModuleFactoryComponent()
    }

    override val remoteConfigComponent: RemoteConfigComponent by lazy {
        // The only component that uses the configuration passed to the constructor.
        module.initRemoteConfigComponent(appComponent, configuration)
    }

    override val acquisitionComponent: AcquisitionComponent by lazy {
        module.initAcquisitionComponent(appComponent, networkComponent, trackerComponent)
    }

    override val thirdPartiesComponent: ThirdPartyProvider by lazy {
        module.initThirdPartiesComponent(appComponent)
    }

    override val trackerComponent: TrackingComponent by lazy {
        module.initTrackerComponent(appComponent, remoteConfigComponent)
    }

    override val userComponent: UserDependencies by lazy {
        module.initUserComponent(appComponent, remoteConfigComponent)
    }
}
