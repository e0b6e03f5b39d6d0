/*
 * Defines the ripple that AppSurface installs through LocalRippleTheme: a fixed DesignColors
 * colour with faint opacity for each interaction state.
 */
@file:Suppress("DEPRECATION_ERROR") // RippleTheme is deprecated at ERROR level from Compose 1.7
package net.jalvivia.android.design.compose

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object AppRippleTheme : RippleTheme {
    @Composable
    override fun defaultColor(): Color = DesignColors.disabledContent

    /**
     * Alphas run from 0 to 1; pressed and focused draw at 0.1, hover at only 0.05.
     */
    @Composable
    override fun rippleAlpha(): RippleAlpha = RippleAlpha(
        draggedAlpha = 0.075f,
        focusedAlpha = 0.1f,
        hoveredAlpha = 0.05f,
        pressedAlpha = 0.1f
    )
}
