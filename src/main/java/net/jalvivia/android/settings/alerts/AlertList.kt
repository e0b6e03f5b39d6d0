/*
 * Builds the scrolling list of alert toggles from a data state, one titled block per group.
 * AlertsList walks the groups in order and hands each to AlertGroupItem. AlertGroupItem draws the
 * group title and then one row per value. Every row reports changes through the same onValueChange
 * callback, which receives the value id and the new checked state.
 */
package net.jalvivia.android.settings.alerts

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import net.jalvivia.android.design.compose.AppTheme
import net.jalvivia.android.design.compose.switchRowModifier
import net.jalvivia.android.design.compose.SwitchRow
import net.jalvivia.android.settings.alerts.presenter.AlertsViewState
import net.jalvivia.android.settings.alerts.presenter.GroupViewData
import net.jalvivia.android.settings.alerts.presenter.ValueViewData

// Sample alerts state
private val previewState = AlertsViewState.Data(
    listOf(
        GroupViewData(
            "id1",
            "Group 1",
            listOf(
                ValueViewData("id1", "content1", false),
                ValueViewData("id2", "content2", true),
                ValueViewData("vertical_visibility", "content3", true)
            )
        ),
        GroupViewData(
            "id2",
            "Group 2",
            listOf(
                ValueViewData("id1", "content1", false),
                ValueViewData("id2", "content2", true)
            )
        )
    )
)

/**
 * The caller's callback is passed down unchanged. It receives only the value id and not the group
 * id, so values that share an id in different groups report the same id. An empty groups list
 * gives an empty column with only its bottom padding.
 */
@Composable
fun AlertsList(
    state: AlertsViewState.Data,
    onValueChange: (String, Boolean) -> Unit
) {
    // The whole column scrolls as one unit, and rememberScrollState keeps the scroll position
    // across recompositions.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .fillMaxWidth()
            .padding(bottom = 16.dp)
    ) {
        state.groups.forEach { group ->
            AlertGroupItem(group = group, onValueChange = onValueChange)
        }
    }
}

@Composable
fun AlertGroupItem(
    group: GroupViewData,
    onValueChange: (String, Boolean) -> Unit
) {
    // One dimension, looked up by AlertsIconResources.resId, supplies both the start and end
    // padding of the title.
    val horizontalPadding = dimensionResource(AlertsIconResources.resId)
    Column(
        modifier = Modifier
    ) {
        // Marking the title as a heading lets accessibility services jump between groups.
        Text(
            modifier = Modifier
                .padding(
                    start = horizontalPadding,
                    top = 32.dp,
                    end = horizontalPadding,
                    bottom = 16.dp
                )
                .semantics { heading() },
            text = group.title,
            style = AppTheme.typography.title
        )
        // Tagging this column with the group id lets UI tests find the rows of a single group.
        Column(
            modifier = Modifier
                .padding(vertical = 8.dp)
                .testTag(group.id)
        ) {
            // Rows appear in list order. Each row's lambda captures that value's id, so a toggle
            // reports which value changed.
            for (value in group.values) {
                // The visibility value has its own row instead of a plain switch
                if (value.id == "vertical_visibility") {
                    val switchRowModifier = switchRowModifier(Modifier)
                    // This value is drawn by AlertSettingRow rather than SwitchRow. Its callback
                    // is adapted to the same (id, checked) shape as the other rows.
                    AlertSettingRow(
                        modifier = switchRowModifier,
                        data = value,
                        onValueChange = { isChecked: Boolean -> onValueChange(value.id, isChecked) },
                    )
                } else {
                    val header = value.content
                    val isChecked = value.checked
                    // The switch is drawn from value.checked, so the state it shows follows the
                    // state passed in.
                    SwitchRow(
                        modifier = switchRowModifier(Modifier),
                        label = header,
                        checked = isChecked,
                        onCheckedChange = { isChecked: Boolean -> onValueChange(value.id, isChecked) }
                    )
                }
            }
        }
    }
}
