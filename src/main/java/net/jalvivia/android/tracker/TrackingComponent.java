package net.jalvivia.android.tracker;

import net.jalvivia.android.sdk.consent.ConsentManager;

/**
 * Exposes every tracker and reporter that tracking clients need.
 */
public interface TrackingComponent {

    ConsentManager getConsentManager();

    CrashReporter getCrashReporter();

    AnalyticsBackend getAnalyticsBackend();

    AppTracker getAnalyticsSink();

    PushTracker getPushTracker();

    SolrarenTracker getScreenLogger();

    TrackerPreferences getTrackingFacade();

    EventTracker getEventTracker();

    FacebookTracker getFacebookTracker();

}
