package net.jalvivia.android.design.compose

import androidx.compose.material.Colors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

object AppTheme {

    /**
     * Retrieves the current [Colors] at the call site's position in the hierarchy.
     */
    val colors: Colors
        /**
         * Reads the composition local, so the value comes from the nearest enclosing provider,
         * such as AppSurface.
         */
        @Composable
        @ReadOnlyComposable
        get() = DesignColors.localColors.current

    /**
     * Retrieves the current [AppTypography] at the call site's position in the hierarchy.
     */
    val typography: AppTypography
        @Composable
        @ReadOnlyComposable
        get() = ComposeLocals.typographyProvider().current
}
