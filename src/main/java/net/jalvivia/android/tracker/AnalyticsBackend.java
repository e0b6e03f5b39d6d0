/*
 * Minimal analytics sink: a collection toggle, user properties, a user id and named events with
 * Bundle parameters. FirebaseAnalyticsBackend implements it, and both trackers call it.
 */
package net.jalvivia.android.tracker;

import android.os.Bundle;

public interface AnalyticsBackend {

    void setCollectionEnabled(Boolean enabled);

    void setUserProperty(String name, String value);

    void setUserId(String userId);

    void logEvent(String name, Bundle bundle);

}
