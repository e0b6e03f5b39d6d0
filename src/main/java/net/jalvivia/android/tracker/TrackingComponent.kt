/*
 * Supplies, as read-only properties, the consent manager and each tracking and reporting service
 * that clients use, all from one object.
 */
package net.jalvivia.android.tracker

import net.jalvivia.android.sdk.consent.ConsentManager

/**
 * Exposes every tracker and reporter that tracking clients need.
 */
interface TrackingComponent {

    val consentManager: ConsentManager

    val crashReporter: CrashReporter

    val analyticsBackend: AnalyticsBackend

    val analyticsSink: AppTracker

    val pushTracker: PushTracker

    val screenLogger: SolrarenTracker

    val trackingFacade: TrackerPreferences

    val eventTracker: EventTracker

    val facebookTracker: FacebookTracker
}
