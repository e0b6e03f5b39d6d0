/*
 * Opens the consent banner or preference center over a given activity.
 */
package net.jalvivia.android.sdk.consent

import android.app.Activity

interface ConsentUi {
    fun showBanner(activity: Activity, listener: ConsentListener)

    fun showPreferenceCenter(activity: Activity)
}
