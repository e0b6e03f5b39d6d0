/*
 * Decides whether social events are offered by reading remote config: a feature flag plus six
 * string parameters. The flag must be true and all six strings must be non-null and non-blank; any
 * single missing or blank parameter turns the feature off even when the flag is on.
 */
package net.jalvivia.android.socialevents.list.repository

import net.jalvivia.android.socialevents.list.core.SocialEventsAvailability
import net.jalvivia.remoteconfig.RemoteConfig

class RemoteSocialEventsAvailability(
    private val remoteConfig: RemoteConfig
) : SocialEventsAvailability {

    override fun isSocialEventsAvailable(): Boolean {
        val enabledByFeatureFlip = remoteConfig.forNamespace("feature-flip").getBoolean("uge_events")
        val groupUrl = remoteConfig.forNamespace("social_events").getString("uge_group_url")
        val meetupFaqUrl = remoteConfig.forNamespace("social_events").getString("uge_meetup_faq_url")
        val meetupUrl = remoteConfig.forNamespace("social_events").getString("uge_meetup_url")
        val meetupPrivacyUrl = remoteConfig.forNamespace("social_events").getString("uge_meetup_privacy_url")
        val groupFaqUrl = remoteConfig.forNamespace("social_events").getString("uge_group_faq_url")
        val groupName = remoteConfig.forNamespace("social_events").getString("uge_group_name")

        val enabledByParam = !groupUrl.isNullOrBlank() &&
            !meetupFaqUrl.isNullOrBlank() &&
            !meetupUrl.isNullOrBlank() &&
            !meetupPrivacyUrl.isNullOrBlank() &&
            !groupFaqUrl.isNullOrBlank() &&
            !groupName.isNullOrBlank()

        // If getBoolean yields null, comparing with true treats it as disabled.
        return enabledByFeatureFlip == true && enabledByParam
    }
}
