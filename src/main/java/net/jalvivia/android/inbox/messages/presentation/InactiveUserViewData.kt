/*
 * Holds a drawable resource id and three strings describing an inactive member.
 */
package net.jalvivia.android.inbox.messages.presentation

import androidx.annotation.DrawableRes

data class InactiveUserViewData(
    @DrawableRes
    val icon: Int,
    val text: String,
    val detail: String,
    val tag: String
)
