/*
 * Builds Material button colours and elevation from the palette that AppTheme.colors provides in
 * the current composition.
 */
package net.jalvivia.android.design.compose

import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object AppButtonColors {

    @Composable
    fun defaultButtonColors() = buttonColors(AppTheme.colors.primary)

    /**
     * contentColor defaults to the palette's matching on-colour for backgroundColor, and disabled
     * buttons always take the palette's secondaryVariant.
     */
    @Composable
    fun buttonColors(
        backgroundColor: Color,
        contentColor: Color = contentColorFor(backgroundColor),
    ) = ButtonDefaults.buttonColors(
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        disabledBackgroundColor = AppTheme.colors.secondaryVariant
    )

    @Composable
    fun outlinedButtonColors() = ButtonDefaults.buttonColors(
        backgroundColor = DesignColors.primary,
        contentColor = AppTheme.colors.onSurface
    )

    /**
     * Null here tells Material buttons to draw with no elevation.
     */
    @Composable
    fun defaultElevation(): ButtonElevation? = null
}
