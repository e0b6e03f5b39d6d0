/*
 * Immutable display data for a badge, including whether it should be visible.
 */
package net.jalvivia.android.gentlemanbadge.badge

import androidx.annotation.DrawableRes

data class BadgeViewModel(
        val titleText: String?,
        val descriptionText: String?,
        @DrawableRes val imageRes: Int,
        val isVisible: Boolean,
        val miniSiteUrl: String?
)
