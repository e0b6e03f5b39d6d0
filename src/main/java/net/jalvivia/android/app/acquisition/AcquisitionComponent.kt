package net.jalvivia.android.app.acquisition

import net.jalvivia.android.tracker.ServiceLocator
import net.jalvivia.android.tracker.TrackingFacade

/** Install attribution (Adjust) and the campaign events built on it. */
interface AcquisitionComponent {
    val campaignTracker: TrackingFacade
    val tagManagerLogger: ServiceLocator
}
