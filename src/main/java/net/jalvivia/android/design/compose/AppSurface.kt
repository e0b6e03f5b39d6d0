@file:Suppress("DEPRECATION_ERROR") // RippleTheme is deprecated at ERROR level from Compose 1.7
package net.jalvivia.android.design.compose

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.res.colorResource
import net.jalvivia.android.libs.design.system.R

@Composable
fun AppSurface(
    colors: Colors = AppTheme.colors,
    typography: AppTypography = AppTheme.typography,
    content: @Composable () -> Unit
) {
    // The default primary palette is replaced by the design system colors
    val materialColors = colorResource(R.color.design_system_primary)
    val materialSurface = colorResource(R.color.design_system_surface)
    // Keyed on the given colors and the resource colors, so this palette is rebuilt when any
    // of them changes and kept across other recompositions of this call.
    val errorColors = remember(colors, materialColors, materialSurface) {
        if (colors.primary == DesignColors.defaultPrimary) {
            colors.copy(
                primary = materialColors,
                primaryVariant = materialSurface,
            )
        } else {
            colors.copy()
        }
    }

    // The same palette feeds both locals, so AppTheme.colors and MaterialTheme.colors agree inside
    // content.
    CompositionLocalProvider(
        DesignColors.localColors provides errorColors,
        ComposeLocals.typographyProvider() provides typography,
    ) {
        MaterialTheme(
            colors = errorColors,
            typography = typography.toMaterialTypography(),
            shapes = shapes
        ) {
            // Nested inside MaterialTheme so this ripple theme replaces the one MaterialTheme
            // installs.
            CompositionLocalProvider(
                LocalRippleTheme provides AppRippleTheme,
                content = content
            )
        }
    }
}

@Composable
fun AppSurfaceWithTheme(
    colors: Colors = AppTheme.colors,
    typography: AppTypography = AppTheme.typography,
    content: @Composable () -> Unit
) {
    AppSurface(colors.withErrorColors(), typography, content)
}
