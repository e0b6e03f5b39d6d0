/*
 * Event contract with free-form parameter maps: a login with its method and success flag, and a
 * generic named event. BundleEventTracker implements it.
 */
package net.jalvivia.android.tracker;

import java.util.Map;

public interface EventTracker {

    void trackLogin(String method, boolean success, Map<String, Object> additionalParams);

    void trackEvent(String eventName, Map<String, Object> additionalParams);

}
