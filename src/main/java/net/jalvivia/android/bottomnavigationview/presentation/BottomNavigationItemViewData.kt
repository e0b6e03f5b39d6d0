package net.jalvivia.android.bottomnavigationview.presentation

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/**
 * One tab: its slot number 0..6, icon, label and the counter shown on it (null: no badge).
 */
data class BottomNavigationItemViewData(
    val tab: Int,
    @DrawableRes val icon: Int,
    @ColorRes val tintSelector: Int,
    val label: String,
    val counter: String?,
    @ColorRes val notificationColor: Int,
)
