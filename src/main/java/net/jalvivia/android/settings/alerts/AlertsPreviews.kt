/*
 * Holds composable lambdas that render single alert settings components with fixed sample data and
 * no-op callbacks. The button-text lambdas take a RowScope receiver and read their text from
 * AlertStringIds string resources.
 */
package net.jalvivia.android.settings.alerts

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import net.jalvivia.android.settings.alerts.presenter.ValueViewData

internal object AlertsPreviews {

    /**
     * Differs from verticalHiddenPreview only in the third ValueViewData argument, which is true
     * here and false there.
     */
    val verticalVisiblePreview: @Composable () -> Unit = {
        AlertSettingRow(
            data = ValueViewData("vertical_visibility", "vertical_visibility", true),
            onValueChange = {},
        )
    }

    val verticalHiddenPreview: @Composable () -> Unit = {
        AlertSettingRow(
            data = ValueViewData("vertical_visibility", "vertical_visibility", false),
            onValueChange = {},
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
     * Shows AlertCheckboxRow in its checked state, with checked and info callbacks that do
     * nothing.
     */
    val switchPreview: @Composable () -> Unit = {
        AlertCheckboxRow(
            checked = true,
            onChecked = {},
            onInfo = {},
        )
    }

    val checkboxPreview: @Composable () -> Unit = {
        AlertInfoPanel(
            onDisable = {},
            onClose = {},
        )
    }
}
