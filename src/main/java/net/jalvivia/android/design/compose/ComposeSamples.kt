/*
 * Holds ready-made composable lambdas for previews and samples, mostly slots that render a
 * CenteredTopAppBar titled "Title" with a no-op callback, with or without an add-icon action
 * button.
 */
package net.jalvivia.android.design.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable

object ComposeSamples {

    /**
     * Empty row slot for places that need a RowScope content parameter but should draw nothing.
     */
    val scaffoldSlot: @Composable RowScope.() -> Unit = { }

    val titleBarSlot: @Composable () -> Unit = {
        CenteredTopAppBar(title = "Title", {})
    }

    val iconSlot: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.Add, contentDescription = null)
    }

    /**
     * Wraps iconSlot in an IconButton whose click does nothing; titleBarWithIconSlot passes it as
     * the bar's actions.
     */
    val centeredTopBarSlot: @Composable RowScope.() -> Unit = {
        IconButton(
            onClick = {},
            content = iconSlot
        )
    }

    val titleBarWithIconSlot: @Composable () -> Unit = {
        CenteredTopAppBar(
            title = "Title",
            {},
            actions = centeredTopBarSlot
        )
    }
}
