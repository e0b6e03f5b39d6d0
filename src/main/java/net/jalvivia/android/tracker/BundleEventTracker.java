/*
 * Converts map-based events into Bundles for an AnalyticsBackend. toBundle copies each usable
 * entry with a put call that matches its type. trackLogin and trackEvent then log the result under
 * their event name.
 */
package net.jalvivia.android.tracker;

import android.os.Bundle;

import java.util.Map;

import timber.log.Timber;

public class BundleEventTracker implements EventTracker {

    public final AnalyticsBackend analytics;

    public BundleEventTracker(AnalyticsBackend analytics) {
        this.analytics = analytics;
    }

    public static EventTracker create(AnalyticsBackend analytics) {
        return new BundleEventTracker(analytics);
    }

    @Override
    public void trackLogin(String method, boolean status, Map<String, Object> additionalParameters) {

        // The fixed keys are written after the extra parameters, so an extra "method" or "success"
        // entry is overwritten.
        Bundle bundle = toBundle(additionalParameters);
        bundle.putString("method", method);
        // Success is stored as a number: true becomes 1 and false becomes 0.
        bundle.putLong("success", toLong(status));

        analytics.logEvent("login", bundle);
    }

    @Override
    public void trackEvent(String eventName, Map<String, Object> params) {
        Bundle bundle = toBundle(params);

        analytics.logEvent(eventName, bundle);
    }

    /**
     * The argument is unboxed, so a null Boolean would throw; toBundle filters out null values
     * before calling it.
     */
    public final long toLong(Boolean bool) {
        return bool ? 1 : 0;
    }

    public final Bundle toBundle(Map<String, Object> params) {
        Bundle bundle = new Bundle();
        // A null map yields an empty bundle instead of failing.
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                Object value = entry.getValue();
                // Entries with a null key or a null value are skipped with a warning rather than
                // stored.
                if (entry.getKey() == null) {
                    Timber.w("key is missing");
                } else if (value == null) {
                    Timber.w("value is null for key: %s", entry.getKey());
                } else if (value instanceof Boolean) {
                    // Integral types widen to long and floating types to double: Integer 5 is
                    // stored as 5L and Float 1.5f as 1.5.
                    bundle.putLong(entry.getKey(), toLong((Boolean) value));
                } else if (value instanceof Integer) {
                    bundle.putLong(entry.getKey(), ((Integer) value).longValue());
                } else if (value instanceof Long) {
                    bundle.putLong(entry.getKey(), ((Long) value).longValue());
                } else if (value instanceof Float) {
                    bundle.putDouble(entry.getKey(), ((Float) value).doubleValue());
                } else if (value instanceof Double) {
                    bundle.putDouble(entry.getKey(), ((Double) value).doubleValue());
                } else {
                    // Any other type, such as a Short, is stored as its toString text, so Short 3
                    // becomes "3".
                    String paramValue = value instanceof String ? (String) value : value.toString();
                    bundle.putString(entry.getKey(), paramValue);
                }
            }
        }
        return bundle;
    }
}
