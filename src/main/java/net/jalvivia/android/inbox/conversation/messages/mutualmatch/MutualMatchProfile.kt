package net.jalvivia.android.inbox.conversation.messages.mutualmatch

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/** The picture between both members of a match: its image, tint and background. */
data class MutualMatchProfile(
    @DrawableRes val image: Int,
    @ColorRes val tint: Int,
    @DrawableRes val background: Int
)
