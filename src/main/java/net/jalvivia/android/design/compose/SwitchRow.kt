/*
 * Compose row with a label that takes all spare width and a Switch at the end. Helpers give the
 * row's full-width padded style, plus a thin icon-button wrapper. SwitchRow applies only the
 * caller's modifier, so its width and padding come from switchRowModifier when the caller passes
 * it.
 */
package net.jalvivia.android.design.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A full-width row: the label at the start, its switch at the end.
 */
@Composable
fun SwitchRow(
    label: String,
    checked: Boolean,
    modifier: Modifier = Modifier,
    onCheckedChange: (Boolean) -> Unit,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) measures the label after the switch, so a long label wraps rather than
        // pushing the switch off the row.
        Text(text = label, style = AppTheme.typography.body_regular, modifier = Modifier.weight(1f))
        Switch(checked = checked, onCheckedChange = onCheckedChange)
    }
}

fun switchRowModifier(modifier: Modifier): Modifier = modifier.fillMaxWidth().switchRowStyle()

/**
 * 16 dp at the sides and 8 dp above and below.
 */
fun Modifier.switchRowStyle(): Modifier = padding(horizontal = 16.dp, vertical = 8.dp)

/**
 * An icon button whose round look comes from the caller's modifier.
 */
@Composable
fun RoundIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    icon: @Composable () -> Unit,
) {
    IconButton(onClick = onClick, modifier = modifier, content = icon)
}
