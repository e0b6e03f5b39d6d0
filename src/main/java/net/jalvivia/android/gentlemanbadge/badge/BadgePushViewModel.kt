/*
 * Immutable data for one badge push: an image resource plus optional texts, mini-site URL and
 * redirection.
 */
package net.jalvivia.android.gentlemanbadge.badge

import androidx.annotation.DrawableRes

data class BadgePushViewModel(
    @DrawableRes val imageRes: Int,
    val miniSiteUrl: String?,
    val title: String?,
    val description: String?,
    val redirection: BadgeRedirection?,
    val actionPhrase: String?
)
