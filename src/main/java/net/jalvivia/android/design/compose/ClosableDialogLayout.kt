/*
 * Builds a dismissible dialog in two layers. ClosableDialog hosts the caller's content in a
 * platform Dialog and adds its own side margins. ClosableDialogSurface draws a rounded surface
 * with a close button above the caller's content. Neither layer keeps state; both callbacks are
 * passed straight through from the caller.
 */
package net.jalvivia.android.design.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ClosableDialog(
    onDismissRequest: () -> Unit,
    content: @Composable () -> Unit
) {
    // Turning off usePlatformDefaultWidth lets the dialog take its width from its content instead
    // of the platform default, so the 32 dp Box padding below sets the side margins.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        Box(
            modifier = Modifier.padding(horizontal = 32.dp),
        ) {
            content()
        }
    }
}

@Composable
fun ClosableDialogSurface(
    onClose: () -> Unit,
    content: @Composable () -> Unit = DialogSamples.emptyDialogContent,
) {
    Surface(
        shape = MaterialTheme.shapes.medium,
    ) {
        Column {
            // Placed first in the Column and aligned to its end, so the close button sits in the
            // top end corner above the caller's content; its icon comes from DialogSamples.
            IconButton(
                modifier = Modifier.align(Alignment.End).padding(top = 8.dp, end = 8.dp),
                onClick = onClose,
                content = DialogSamples.dialogIconContent
            )
            content()
        }
    }
}
