/*
 * Holds a consent source label and nullable advertising and analytics flags.
 */
package net.jalvivia.android.common.tracking

data class CookiePolicyData(val source: String = "onetrust", val advertising: Boolean?, val analytics: Boolean?)
