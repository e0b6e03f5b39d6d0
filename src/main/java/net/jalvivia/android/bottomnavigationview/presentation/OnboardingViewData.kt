package net.jalvivia.android.bottomnavigationview.presentation

import androidx.annotation.StringRes

/**
 * Coachmark pointing at the given tab slot.
 */
data class OnboardingViewData(val tab: Int, @StringRes val textResId: Int)
