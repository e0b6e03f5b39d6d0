package net.jalvivia.android.design.compose

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.font.FontFamily

/**
 * Composition locals and the font family of the design system.
 */
object ComposeLocals {
    private val LocalTypography = staticCompositionLocalOf { AppTypography() }

    fun typographyProvider(): ProvidableCompositionLocal<AppTypography> = LocalTypography

    fun fontFamily(): FontFamily = FontFamily.Default
}
