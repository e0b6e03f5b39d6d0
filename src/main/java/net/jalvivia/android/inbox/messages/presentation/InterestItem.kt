package net.jalvivia.android.inbox.messages.presentation

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/** One profile question of the contact and its answers, as the empty conversation lists them. */
data class InterestItem(val question: String, val answer: String)

/** The picture between both members: its image, tint and border. */
data class InterestsPictureViewData(
    @DrawableRes val imageRes: Int,
    @ColorRes val colorRes: Int,
    @DrawableRes val borderColors: Int
)
