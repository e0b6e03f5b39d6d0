/*
 * Sends one set of app-wide dimensions: platform, device-locale country and language, client id,
 * and accessibility as "YES" or "NO".
 */
package net.jalvivia.android.tracker

import java.util.Locale

fun AppTracker.trackAppInfo(appId: String, accessibilityOn: Boolean) {
    val params = mapOf<String, String>(
        "page_platform" to "ANDROID",
        "page_country" to Locale.getDefault().country,
        "page_lang" to Locale.getDefault().language,
        "clientId" to appId,
        "user_accessibility" to if (accessibilityOn) "YES" else "NO"
    )
    trackDimensions(params)
}
