/*
 * Reports the campaign event by logging one fixed token as a screen through the tracking facade.
 */
package net.jalvivia.android.app.utils.business

import net.jalvivia.android.tracker.CampaignEventTrackable
import net.jalvivia.android.tracker.TrackingFacade

internal class CampaignEventTracker(private val campaignTracker: TrackingFacade) :
        CampaignEventTrackable {

    override fun trackCampaignEvent() {
        campaignTracker.logScreen("4l7s3i")
    }
}
