/*
 * Implements AppTracker on top of an AnalyticsBackend, turning page views, events, purchases, user
 * dimensions and screens into backend events or user properties. Events and purchases share the
 * "GAevent" name and the same three keys, with null values replaced by a placeholder. Screen views
 * also pass the name on to the SolrarenTracker logger.
 */
package net.jalvivia.android.tracker;

import android.os.Bundle;

import java.util.Map;

public class AnalyticsTracker implements AppTracker {

    public SolrarenTracker logger;
    public final AnalyticsBackend analytics;

    public AnalyticsTracker(AnalyticsBackend analytics, SolrarenTracker logger) {
        this.analytics = analytics;
        this.logger = logger;
    }

    public static AnalyticsTracker create(AnalyticsBackend analytics, SolrarenTracker logger) {
        return new AnalyticsTracker(analytics, logger);
    }

    @Override
    public void trackPage(String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString("vpvName", screenName);
        analytics.logEvent("VirtualPageview", bundle);
    }

    @Override
    public void trackEvent(String category, String action, String label) {
        Bundle bundle = new Bundle();
        bundle.putString("eventCategory", nullToPlaceholder(category));
        bundle.putString("eventAction", nullToPlaceholder(action));
        bundle.putString("eventLabel", nullToPlaceholder(label));
        analytics.logEvent("GAevent", bundle);
    }

    @Override
    public void trackPurchase(String category, String action, String label, Long value) {
        Bundle bundle = new Bundle();
        bundle.putString("eventCategory", nullToPlaceholder(category));
        bundle.putString("eventAction", nullToPlaceholder(action));
        bundle.putString("eventLabel", nullToPlaceholder(label));
        // A null value leaves eventValue out entirely, so the purchase is logged exactly like
        // trackEvent.
        if (value != null) {
            bundle.putLong("eventValue", value);
        }
        analytics.logEvent("GAevent", bundle);
    }

    @Override
    public void trackDimensions(Map<String, String> properties) {
        // Every entry becomes a user property, including user_aboId, which is then also set as the
        // user id. A null map throws NullPointerException here.
        for (String key : properties.keySet()) {
            analytics.setUserProperty(key, properties.get(key));
        }
        if (properties.containsKey("user_aboId")) {
            analytics.setUserId(properties.get("user_aboId"));
        }
    }

    @Override
    public void trackScreen(String screenName) {
        // Null or empty names are dropped, so neither the backend nor the logger receives
        // anything.
        if (screenName != null && !screenName.isEmpty()) {
            Bundle bundle = new Bundle();
            bundle.putString("screenName", screenName);
            analytics.logEvent("openScreen", bundle);

            // log screen
            logger.setScreenName(screenName);
        }
    }

    /**
     * Keeps null out of the bundle: a null category becomes "_not_set_", while an empty string
     * passes through unchanged.
     */
    public final String nullToPlaceholder(String value) {
        return value != null ? value : "_not_set_";
    }

}
