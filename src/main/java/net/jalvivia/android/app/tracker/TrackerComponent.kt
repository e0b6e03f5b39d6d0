/*
 * Wires tracking services from the module into the TrackingComponent interface, each created
 * lazily and cached, except the campaign preferences store. Several trackers share instances:
 * analyticsBackend feeds both analyticsSink and eventTracker, screenLogger feeds analyticsSink,
 * and consentManager supplies consent callbacks to pushTracker and facebookTracker. Touching one
 * property may therefore construct the ones it depends on first.
 */
package net.jalvivia.android.app.tracker

import net.jalvivia.android.app.AppComponent
import net.jalvivia.android.app.feature.RemoteConfigComponent
import net.jalvivia.android.tracker.PushTracker
import net.jalvivia.android.tracker.TrackerPreferences
import net.jalvivia.android.tracker.TrackingComponent

class TrackerComponent(
    private val module: TrackerModule,
    private val appComponent: AppComponent,
    private val remoteConfigComponent: RemoteConfigComponent
) : TrackingComponent {

    /**
     * The consent supplier is looked up by a fixed identifier string, and facebookTracker uses a
     * different one.
     */
    override val pushTracker: PushTracker by lazy {
        module.createConsentTracker(
            appComponent.context(),
            consentManager.consentSupplier("fa2f57cf-0d5c-4884-987a-98cb1f2f0ba6")
        )
    }

    override val analyticsSink by lazy {
        module.createAppTracker(
            analyticsBackend,
            screenLogger
        )
    }

    override val facebookTracker by lazy {
        module.createTrackingService(
            appComponent.context(),
            consentManager.consentSupplier("99e1130f-fe55-4745-84fa-cb237b8280cb")
        )
    }

    override val analyticsBackend by lazy {
        module.createTagManagerLogger(appComponent.context())
    }

    override val eventTracker by lazy {
        module.createTagManager(
            analyticsBackend
        )
    }

    override val crashReporter by lazy {
        module.createTrackerSession()
    }

    /**
     * Receives the remote config writer, from which the module later reads its feature flag.
     */
    override val screenLogger by lazy {
        module.createSolraRenTracker(
            appComponent.context(),
            remoteConfigComponent.getConfigWriter()
        )
    }

    override val consentManager by lazy {
        module.createConsentManager(appComponent.context())
    }

    // Created anew on every access, not cached
    override val trackingFacade: TrackerPreferences
        get() = module.createCampaignStore(
            appComponent.sharedPreferencesFactory()
        )
}
