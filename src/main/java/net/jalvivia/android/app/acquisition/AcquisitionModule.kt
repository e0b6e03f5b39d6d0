/*
 * Factory methods that turn the component's dependencies into the two acquisition tracker objects.
 * They hold no state, so each call builds a new instance and any caching is left to the caller.
 */
package net.jalvivia.android.app.acquisition

import android.content.Context
import java.time.Clock
import net.jalvivia.android.api.xl.services.MarketingCodeService
import net.jalvivia.android.app.utils.business.AdjustTracker
import net.jalvivia.android.app.utils.business.CampaignTrackerFactory
import net.jalvivia.android.context.isDebuggable
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.tracker.AnalyticsBackend
import net.jalvivia.android.tracker.EventTracker
import net.jalvivia.android.tracker.ServiceLocator
import net.jalvivia.android.tracker.TrackerPreferences
import net.jalvivia.android.tracker.TrackingFacade

internal class AcquisitionModule {

    fun createCampaignTracker(
        application: Context,
        campaignState: TrackerPreferences,
        eventLogger: EventTracker,
        serviceBuilder: () -> MarketingCodeService,
        executorFactory: ExecutorFactory
    ): TrackingFacade {
        // The debug flag comes from whether the application context is debuggable, not from a
        // parameter the caller controls.
        return AdjustTracker.create(
            application,
            campaignState,
            eventLogger,
            serviceBuilder,
            application.isDebuggable(),
            executorFactory
        )
    }

    /**
     * Expects the tracker returned by createCampaignTracker, so that one has to be built before
     * this is called.
     */
    fun createTagManagerTracker(
        campaignTracker: TrackingFacade,
        tagManagerLogger: AnalyticsBackend,
        clock: Clock
    ): ServiceLocator {
        // The CampaignTrackerFactory is returned as a ServiceLocator, so callers see only that
        // interface.
        return CampaignTrackerFactory(
            campaignTracker,
            tagManagerLogger,
            clock
        )
    }
}
