package net.jalvivia.android.settings.alerts

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import net.jalvivia.android.settings.alerts.presenter.ValueViewData

/**
 * These are preview content lambdas with fixed data. Every callback is a no-op, so interactions do
 * nothing.
 */
internal object AlertsPreviews {

    /**
     * Both visibility previews use the same id and label. Only the boolean differs, covering the
     * on and off states.
     */
    val verticalVisiblePreview: @Composable () -> Unit = {
        AlertSettingRow(
            value = ValueViewData("vertical_visibility", "vertical_visibility", true),
            onUpdate = {},
        )
    }

    val verticalHiddenPreview: @Composable () -> Unit = {
        AlertSettingRow(
            value = ValueViewData("vertical_visibility", "vertical_visibility", false),
            onUpdate = {},
        )
    }

    // Content of a medium button
    val mediumButtonText: @Composable (RowScope.() -> Unit) = {
        Text(stringResource(AlertStringIds.mediumButtonText))
    }

    // Content of the other medium button
    val secondMediumButtonText: @Composable (RowScope.() -> Unit) = {
        Text(stringResource(AlertStringIds.secondMediumButtonText))
    }

    /**
     * delivered is fixed to true, so only that state is shown.
     */
    val switchPreview: @Composable () -> Unit = {
        AlertCheckboxRowDelegate(
            delivered = true,
            onClick = {},
            onConfigure = {},
        )
    }

    val checkboxPreview: @Composable () -> Unit = {
        AlertInfoPanelDelegate(
            onLearnMore = {},
            onDismiss = {},
        )
    }
}
