/*
 * Wraps the Material Button with the app's default colours and elevation and a fixed content
 * padding, so callers supply only the click handler, the row content and any overrides of
 * modifier, enabled state, elevation or colours.
 */
package net.jalvivia.android.design.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonElevation
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Content padding is always 32 dp on the sides and 12 dp above and below, with no parameter to
 * change it; a null elevation is passed straight through to Button.
 */
@Composable
fun ContentButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    elevation: ButtonElevation? = AppButtonColors.defaultElevation(),
    colors: ButtonColors = AppButtonColors.defaultButtonColors(),
    content: @Composable RowScope.() -> Unit,
) = Button(
    onClick = onClick,
    modifier = modifier,
    enabled = enabled,
    elevation = elevation,
    colors = colors,
    contentPadding = PaddingValues(horizontal = 32.dp, vertical = 12.dp),
    content = content,
)
