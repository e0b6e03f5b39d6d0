/*
 * Compose UI for one on/off alert setting. A row shows the setting's text and its activated or
 * deactivated status, and tapping it opens a closable dialog. The dialog first shows a switch.
 * Switching on reports true at once, while switching off swaps in an info panel whose confirm
 * button reports false and whose cancel button closes the dialog. The row owns the dialog's
 * visibility, and the dialog owns the switch-or-panel choice; both are local remembered state.
 */
package net.jalvivia.android.settings.alerts

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import net.jalvivia.android.design.compose.AppButtonColors
import net.jalvivia.android.design.compose.AppSurface
import net.jalvivia.android.design.compose.AppTheme
import net.jalvivia.android.design.compose.ClosableDialog
import net.jalvivia.android.design.compose.ClosableDialogSurface
import net.jalvivia.android.design.compose.ContentButton
import net.jalvivia.android.design.compose.SwitchRow
import net.jalvivia.android.design.compose.SwitchRowBackground
import net.jalvivia.android.design.compose.switchRowStyle
import net.jalvivia.android.design.compose.textSecondary
import net.jalvivia.android.settings.alerts.presenter.ValueViewData

@Composable
fun AlertSettingsScreen(
    checked: Boolean,
    onClose: () -> Unit,
    onChecked: (Boolean) -> Unit
) {
    // This state is remembered inside the dialog, so it starts false each time the dialog enters
    // composition, and reopening from the row shows the switch again rather than the panel.
    val (shouldShowInfo, setShouldShowInfo) = remember { mutableStateOf(false) }
    ClosableDialog(onClose) {
        ClosableDialogSurface(onClose) {
            if (shouldShowInfo) {
                // The panel's confirm button calls onChecked with false, and its cancel button
                // calls onClose, leaving the value unchanged.
                AlertInfoPanel(onChecked, onClose)
            } else {
                // setShouldShowInfo matches the (Boolean) -> Unit onInfo parameter, and the switch
                // row only ever calls it with true.
                AlertCheckboxRow(checked, onChecked, setShouldShowInfo)
            }
        }
    }
}

@Composable
fun AlertSettingRow(
    modifier: Modifier = Modifier,
    data: ValueViewData,
    onValueChange: (Boolean) -> Unit
) {
    // This is true only while the dialog is open; the row's own toggle just sets it and never
    // changes data.checked itself.
    val (showDialog, setShowDialog) = remember { mutableStateOf(false) }
    Column(
        modifier = Modifier
            // Toggling the row only opens the dialog; the value changes from inside it
            .toggleable(value = data.checked, onValueChange = { setShowDialog(true) })
            .then(modifier)
    ) {
        Text(
            data.content,
            modifier = Modifier.fillMaxWidth(),
            style = AppTheme.typography.body_regular
        )
        // The status line follows data.checked, so a checked setting shows the activated string
        // and an unchecked one shows the deactivated string.
        Text(
            stringResource(
                if (data.checked) R.string.alert_settings_item_activated
                else R.string.alert_settings_item_deactivated
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.body_regular
        )
        if (showDialog) {
            // The row passes data.checked as the switch's starting value.
            AlertSettingsScreen(
                data.checked,
                onClose = { setShowDialog(false) },
                onChecked = {
                    setShowDialog(false)
                    onValueChange(it)
                }
            )
        }
    }
}

@Composable
internal fun AlertCheckboxRow(
    checked: Boolean,
    onChecked: (Boolean) -> Unit,
    onInfo: (Boolean) -> Unit
) {
    Column {
        SwitchRow(
            stringResource(
                if (checked) R.string.alert_settings_item_activated
                else R.string.alert_settings_item_deactivated
            ),
            checked,
            Modifier
                .background(SwitchRowBackground)
                .switchRowStyle()
        ) {
            // Switching on applies directly; switching off shows the info panel first
            if (it) {
                // Here `it` is true, so the caller receives onChecked(true) with no confirmation
                // step.
                onChecked(it)
            } else {
                // Switching off does not report a value yet, so `checked` stays unchanged until
                // the panel's confirm button is pressed.
                onInfo(true)
            }
        }
        Text(
            stringResource(
                R.string.alert_settings_selection_hint,
                stringResource(R.string.app_brand)
            ),
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp)
        )
    }
}

@Composable
internal fun AlertInfoPanel(
    onDisable: (Boolean) -> Unit,
    onClose: () -> Unit
) {
    Column(
        modifier = Modifier.padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painterResource(R.drawable.ic_alert_settings_hide_panel),
            contentDescription = null
        )
        Text(
            stringResource(R.string.alert_settings_hide_panel_title),
            modifier = Modifier.padding(top = 16.dp)
        )
        Text(
            stringResource(R.string.alert_settings_hide_panel_body),
            modifier = Modifier.padding(top = 16.dp)
        )
        AppSurface {
            // Inside AlertSettingsScreen, onDisable is onChecked, so this false reaches
            // AlertSettingRow, which closes the dialog and forwards the value.
            ContentButton(
                onClick = { onDisable(false) },
                modifier = Modifier.padding(top = 16.dp)
            ) {
                Text(stringResource(R.string.alert_settings_hide_panel_confirm))
            }
        }
        // Cancel closes the whole dialog instead of returning to the switch view.
        ContentButton(
            onClick = onClose,
            colors = AppButtonColors.outlinedButtonColors()
        ) {
            Text(stringResource(R.string.alert_settings_hide_panel_cancel))
        }
    }
}
