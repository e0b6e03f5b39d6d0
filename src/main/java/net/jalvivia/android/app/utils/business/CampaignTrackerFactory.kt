/*
 * Acts as a service locator that maps each tracker interface class to a new implementation wired
 * with the shared campaign tracker, analytics backend and clock. Every get call builds fresh
 * instances and no instance is cached, so separate callers never share a tracker. A class not
 * listed here raises IllegalArgumentException.
 */
package net.jalvivia.android.app.utils.business

import java.time.Clock
import net.jalvivia.android.tracker.AnalyticsBackend
import net.jalvivia.android.tracker.CampaignEventTrackable
import net.jalvivia.android.tracker.ClearableTracker
import net.jalvivia.android.tracker.CompositeUserProfileTracker
import net.jalvivia.android.tracker.PageTracker
import net.jalvivia.android.tracker.ResettableTracker
import net.jalvivia.android.tracker.ServiceLocator
import net.jalvivia.android.tracker.SyncableTracker
import net.jalvivia.android.tracker.TrackingFacade
import net.jalvivia.android.tracker.UserProfileTracker

internal class CampaignTrackerFactory(
    private val campaignTracker: TrackingFacade,
    private val tagManagerLogger: AnalyticsBackend,
    private val clock: Clock
) : ServiceLocator {
    /**
     * Matching uses exact class equality, so asking for an implementation class such as
     * SubscriptionTracker::class.java throws instead of returning the PageTracker implementation.
     */
    override fun <T : Any> get(clazz: Class<T>): T {
        val instance: Any = when {
            clazz == SyncableTracker::class.java -> ProfileCompletionTracker(
                campaignTracker, tagManagerLogger
            )
            clazz == ResettableTracker::class.java -> PurchaseTracker(
                campaignTracker, tagManagerLogger
            )
            clazz == PageTracker::class.java -> SubscriptionTracker(
                campaignTracker,
                AgeGroupResolver(clock),
                tagManagerLogger
            )
            clazz == ClearableTracker::class.java -> RegistrationTracker(
                campaignTracker, tagManagerLogger
            )
            clazz == CampaignEventTrackable::class.java -> CampaignEventTracker(campaignTracker)
            // The profile tracker is a composite of the campaign data, 30-plus and 40-plus
            // trackers, each with its own AgeGroupResolver built on the same clock.
            clazz == UserProfileTracker::class.java -> CompositeUserProfileTracker(
                listOf(
                    CampaignDataTracker(
                        campaignTracker,
                        AgeGroupResolver(clock)
                    ),
                    Age30PlusTracker(
                        campaignTracker,
                        AgeGroupResolver(clock),
                        tagManagerLogger
                    ),
                    Age40PlusTracker(
                        campaignTracker,
                        AgeGroupResolver(clock),
                        tagManagerLogger
                    )
                )
            )
            else -> throw IllegalArgumentException("cannot instantiate $clazz")
        }
        // the earlier checks ensures that T is the class of the instance we build
        @Suppress("UNCHECKED_CAST")
        return instance as T
    }
}
