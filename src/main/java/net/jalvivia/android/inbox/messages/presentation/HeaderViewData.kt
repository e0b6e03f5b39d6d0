/*
 * Bundles what the conversation header needs about the other member: identity, an optional photo
 * with a drawable resource placeholder, status and block flags, and care view data.
 */
package net.jalvivia.android.inbox.messages.presentation

import androidx.annotation.DrawableRes
import net.jalvivia.android.flow.care.FlowCareViewData

data class HeaderViewData(
    val aboId: String,
    val nickname: String,
    val photoHref: String?,
    @DrawableRes val placeholder: Int,
    val isOnline: Boolean,
    val isPremium: Boolean,
    val isMutual: Boolean,
    val isBlocked: Boolean,
    val hasBlockedMe: Boolean,
    val isInactive: Boolean,
    val flowCareViewData: FlowCareViewData
)
