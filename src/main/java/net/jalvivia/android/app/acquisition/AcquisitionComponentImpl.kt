/*
 * Builds the two acquisition trackers on first use and keeps one instance of each for the life of
 * this component. The tag manager tracker is built from the campaign tracker, so the first read of
 * tagManagerLogger also builds campaignTracker if it does not exist yet.
 */
package net.jalvivia.android.app.acquisition

import net.jalvivia.android.api.xl.services.MarketingCodeService
import net.jalvivia.android.app.AppComponent
import net.jalvivia.android.app.network.webservices.ServiceComponents
import net.jalvivia.android.tracker.ServiceLocator
import net.jalvivia.android.tracker.TrackingComponent
import net.jalvivia.android.tracker.TrackingFacade

internal class AcquisitionComponentImpl(
    private val module: AcquisitionModule,
    private val appComponent: AppComponent,
    private val apiComponent: ServiceComponents,
    private val trackerComponent: TrackingComponent
) : AcquisitionComponent {

    private val campaignTrackerLazy: Lazy<TrackingFacade> = lazy {
        module.createCampaignTracker(
            appComponent.context(),
            trackerComponent.trackingFacade,
            trackerComponent.eventTracker,
            { apiComponent.xlApi.get(MarketingCodeService::class.java) },
            appComponent.executorFactory()
        )
    }

    private val tagManagerLazy: Lazy<ServiceLocator> = lazy {
        module.createTagManagerTracker(
            campaignTracker,
            trackerComponent.analyticsBackend,
            appComponent.clock()
        )
    }

    override val campaignTracker: TrackingFacade
        get() = campaignTrackerLazy.value

    override val tagManagerLogger: ServiceLocator
        get() = tagManagerLazy.value
}
