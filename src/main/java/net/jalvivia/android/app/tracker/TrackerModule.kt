/*
 * Builds each tracking service from its concrete implementation and holds no state, so each call
 * returns a new object and caching is left to the caller. Several builders wrap an inner tracker.
 * The consent-gated wrappers take a supplier that returns Boolean?, the Solraren tracker is
 * wrapped in a remote-config feature flag, and the app tracker fans out to the analytics backend
 * and the Solraren tracker. String resources supply the consent key and the Facebook credentials.
 */
package net.jalvivia.android.app.tracker

import android.content.Context
import net.jalvivia.android.app.managers.createPreferences
import net.jalvivia.android.app.sharedpreferences.SharedPreferencesFactory
import net.jalvivia.android.common.components.R
import net.jalvivia.android.context.getVersionCode
import net.jalvivia.android.context.isDebuggable
import net.jalvivia.android.sdk.consent.ConsentManager
import net.jalvivia.android.sdk.consent.ConsentManagerFactory
import net.jalvivia.android.tracker.AdAndAirshipPushTracker
import net.jalvivia.android.tracker.AnalyticsBackend
import net.jalvivia.android.tracker.AnalyticsTracker
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.android.tracker.BundleEventTracker
import net.jalvivia.android.tracker.ConsentFacebookTracker
import net.jalvivia.android.tracker.SolrarenTracker
import net.jalvivia.android.tracker.SolrarenTrackerImpl
import net.jalvivia.android.tracker.CrashReporter
import net.jalvivia.android.tracker.DelegatingAppTracker
import net.jalvivia.android.tracker.EventTracker
import net.jalvivia.android.tracker.FacebookTracker
import net.jalvivia.android.tracker.FacebookAppEventsTracker
import net.jalvivia.android.tracker.FeatureFlaggedSolrarenTracker
import net.jalvivia.android.tracker.FirebaseAnalyticsBackend
import net.jalvivia.android.tracker.FirebaseCrashReporter
import net.jalvivia.android.tracker.PushTracker
import net.jalvivia.android.tracker.SharedTrackerPreferences
import net.jalvivia.android.tracker.TrackerPreferences
import net.jalvivia.android.traker.ConsentGatedTracker
import net.jalvivia.remoteconfig.RemoteConfig

class TrackerModule {

    /**
     * The analytics backend and the Solraren tracker both feed one AnalyticsTracker, which
     * sits behind the delegating wrapper.
     */
    fun createAppTracker(tagManagerLogger: AnalyticsBackend, solraRenTracker: SolrarenTracker): AppTracker {
        return DelegatingAppTracker(
            AnalyticsTracker.create(
                tagManagerLogger,
                solraRenTracker
            )
        )
    }

    /**
     * Passes a lambda rather than an opened preferences object, so opening the campaign_state file
     * is left to SharedTrackerPreferences.
     */
    fun createCampaignStore(sharedPreferencesFactory: SharedPreferencesFactory): TrackerPreferences {
        return SharedTrackerPreferences {
            sharedPreferencesFactory.createPreferences("campaign_state")
        }
    }

    fun createConsentManager(context: Context): ConsentManager {
        // Debuggable builds use the test consent configuration
        val suffix =
            when {
                context.isDebuggable() -> "-test"
                else -> ""
            }
        // A consent key resource value K becomes K-test on debuggable builds and stays K
        // otherwise.
        return ConsentManagerFactory(context, context.getString(R.string.consent_key) + suffix).createConsentManager()
    }

    /**
     * The flag is read from the feature-flip namespace only when the featureFlip lambda runs, not
     * when the tracker is built, so the value is looked up again on each invocation.
     */
    fun createSolraRenTracker(context: Context, remoteConfig: RemoteConfig): SolrarenTracker {
        return FeatureFlaggedSolrarenTracker(
            tracker = SolrarenTrackerImpl(context),
            featureFlip = {
                remoteConfig.forNamespace("feature-flip").getBoolean("content_square")
            }
        )
    }

    fun createTagManager(tagManagerLogger: AnalyticsBackend): EventTracker {
        return BundleEventTracker.create(tagManagerLogger)
    }

    fun createTrackerSession(): CrashReporter {
        return FirebaseCrashReporter.create()
    }

    /**
     * The Facebook events tracker gets its app id and client token from string resources and the
     * app version code as text, and ConsentFacebookTracker wraps it together with the consent
     * supplier.
     */
    fun createTrackingService(application: Context, consent: () -> Boolean?): FacebookTracker {
        return ConsentFacebookTracker(
            FacebookAppEventsTracker(
                application,
                application.getString(R.string.facebook_app_id),
                application.getString(R.string.facebook_client_token),
                application.getVersionCode().toString()
            ),
            consent
        )
    }

    fun createTagManagerLogger(context: Context): AnalyticsBackend {
        return FirebaseAnalyticsBackend.create(context)
    }

    /**
     * The push tracker from AdAndAirshipPushTracker.create is wrapped in ConsentGatedTracker,
     * which receives the consent supplier alongside it.
     */
    fun createConsentTracker(application: Context, consent: () -> Boolean?): PushTracker {
        return ConsentGatedTracker(
            AdAndAirshipPushTracker.create(application),
            consent
        )
    }
}
