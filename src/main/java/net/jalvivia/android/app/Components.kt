/*
 * Callers read each component from one of these read-only properties instead of building it
 * themselves. Two pairs of names are close: managersComponent holds the MemberManagerProvider and
 * managerComponent the ManagersProvider. Likewise, featureFactoryComponent holds routing and
 * moduleFactoryComponent holds search features.
 */
package net.jalvivia.android.app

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
import net.jalvivia.android.app.thirdparties.ThirdPartyProvider
import net.jalvivia.android.app.user.UserDependencies
import net.jalvivia.android.tracker.TrackingComponent

/** The app's components, each built once from the others. */
interface Components {
    val advertisingComponent: AdvertisingComponent
    val networkComponent: ServiceComponents
    /**
     * The member managers built on the network component; not the same as managerComponent.
     */
    val managersComponent: MemberManagerProvider
    val appComponent: AppComponent
    val crossFeatureComponent: AppFeatureServices
    val featureFactoryComponent: RoutingFeature
    /**
     * The managers provider built with the tracker; distinct from managersComponent above.
     */
    val managerComponent: ManagersProvider
    val membersComponent: MemberStoreProvider
    val moduleFactoryComponent: SearchFeatures
    val remoteConfigComponent: RemoteConfigComponent
    val acquisitionComponent: AcquisitionComponent
    val thirdPartiesComponent: ThirdPartyProvider
    val trackerComponent: TrackingComponent
    val userComponent: UserDependencies
}
