/*
 * Snapshot posted as privacy optins: versions, cookie consent and whether an advertising ID
 * exists.
 */
package net.jalvivia.android.common.tracking

data class PrivacyTrackerData(val app_version: String, val os_version: String, val cookie_policy: CookiePolicyData, val android_aaid_present: Boolean)
