package net.jalvivia.android.tracker

/**
 * Logs one campaign event that carries no data of its own.
 */
interface CampaignEventTrackable {
    fun trackCampaignEvent()
}
