/*
 * Records advertising events by name with their properties, with or without an activity.
 */
package net.jalvivia.android.common.advertising

import android.app.Activity

public interface AdvertisingTracker {
    fun trackEvent(eventName: String, properties: Map<String, Any>)
    fun trackActivityEvent(activity: Activity, eventName: String, properties: Map<String, Any>)
}
