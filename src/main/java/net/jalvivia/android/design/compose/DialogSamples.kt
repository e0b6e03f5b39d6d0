/*
 * Supplies the close-button icon and the empty default content used by ClosableDialogSurface, plus
 * a sample that shows that surface with a line of text and a no-op close handler.
 */
package net.jalvivia.android.design.compose

import androidx.compose.foundation.Image
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import net.jalvivia.android.libs.design.system.DesignSystemDrawables
import net.jalvivia.android.libs.design.system.DesignSystemStrings

object DialogSamples {
    /**
     * Default content for ClosableDialogSurface, which leaves only the close button visible.
     */
    val emptyDialogContent: @Composable () -> Unit = {
    }

    /**
     * Tints the design-system drawable with the theme's iconTint color, so the close icon follows
     * the active AppTheme.
     */
    val dialogIconContent: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = DesignSystemDrawables.designDrawableDivider),
            contentDescription = stringResource(id = DesignSystemStrings.designStringDefault),
            colorFilter = ColorFilter.tint(AppTheme.colors.iconTint)
        )

    }

    val dialogPreview: @Composable () -> Unit = {
        Text(text = "Preview of ClosableDialogLayout")
    }

    val closableDialogSample: @Composable () -> Unit = {
        ClosableDialogSurface(
            onClose = { },
            content = dialogPreview
        )
    }
}
