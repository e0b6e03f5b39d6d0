/*
 * Builds a flat, surface-coloured Material top app bar with a centred text title and an icon
 * button in the navigation slot that calls the given handler. CenteredTopAppBar forwards to it
 * with the default icon, renaming the callback onBack.
 */
package net.jalvivia.android.design.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import net.jalvivia.android.libs.design.system.DesignSystemDrawables
import net.jalvivia.android.libs.design.system.DesignSystemStrings

/**
 * The inner TopAppBar call resolves to the Material overload because its title is a composable
 * lambda, not a String, so it does not recurse. The 68 dp end padding narrows the full-width title
 * slot on its end side, shifting the centred text toward the start.
 */
@Composable
fun TopAppBar(
    title: String,
    onNavigation: () -> Unit,
    @DrawableRes icon: Int = DesignSystemDrawables.designDrawableBadge,
    actions: @Composable RowScope.() -> Unit = ComposeSamples.scaffoldSlot,
) = TopAppBar(
    title = {
        Text(
            modifier = Modifier.fillMaxWidth().padding(end = 68.dp),
            text = title,
            textAlign = TextAlign.Center
        )
    },
    navigationIcon = {
        IconButton(onClick = onNavigation) {
            // Every icon gets the same content description string, whichever drawable is passed
            // in.
            Icon(
                painter = painterResource(id = icon),
                contentDescription = stringResource(id = DesignSystemStrings.designStringDefault),
            )
        }
    },
    actions = actions,
    backgroundColor = MaterialTheme.colors.surface,
    elevation = 0.dp
)

/**
 * The app bar with its title centred and a back action as navigation.
 */
@Composable
fun CenteredTopAppBar(
    title: String,
    onBack: () -> Unit,
    actions: @Composable RowScope.() -> Unit = ComposeSamples.scaffoldSlot,
) = TopAppBar(title = title, onNavigation = onBack, actions = actions)
