/*
 * Holds the app's text styles, each built by default on ComposeLocals.fontFamily(), and maps them
 * onto the Material Typography slots. AppSurface installs an instance through a composition local
 * and hands toMaterialTypography() to MaterialTheme, while AppTheme.typography reads the instance
 * back. Most styles are private, so outside code reaches them only through title, subheadStrong,
 * body_regular or the Material slots. The defaults for bodySmallStrong and captionStrong copy
 * whatever bodySmall and caption the instance receives, with the weight set to Medium.
 */
package net.jalvivia.android.design.compose

import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Set of Material typography styles (+ strong versions) to start with
 */
data class AppTypography(

    private val display: TextStyle =
        TextStyle(
            fontFamily = ComposeLocals.fontFamily(),
            fontWeight = FontWeight.Medium,
            fontSize = 45.sp,
        ),
    private val headline: TextStyle =
        TextStyle(
            fontFamily = ComposeLocals.fontFamily(),
            fontWeight = FontWeight.Medium,
            fontSize = 34.sp,
        ),
    val title: TextStyle =
        TextStyle(
            fontFamily = ComposeLocals.fontFamily(),
            fontWeight = FontWeight.Medium,
            fontSize = 24.sp,
        ),
    val subheadStrong: TextStyle =
        TextStyle(
            fontFamily = ComposeLocals.fontFamily(),
            fontWeight = FontWeight.Medium,
            fontSize = 20.sp,
        ),
    private val subhead: TextStyle =
        TextStyle(
            fontFamily = ComposeLocals.fontFamily(),
            fontWeight = FontWeight.Normal,
            fontSize = 20.sp,
        ),
    private val bodyStrong: TextStyle =
        TextStyle(
            fontFamily = ComposeLocals.fontFamily(),
            fontWeight = FontWeight.Medium,
            fontSize = 16.sp,
        ),
    private val body: TextStyle =
        TextStyle(
            fontFamily = ComposeLocals.fontFamily(),
            fontWeight = FontWeight.Normal,
            fontSize = 16.sp,
            lineHeight = 22.sp
        ),
    private val bodySmall: TextStyle =
        TextStyle(
            fontFamily = ComposeLocals.fontFamily(),
            fontWeight = FontWeight.Normal,
            fontSize = 14.sp,
            lineHeight = 20.sp
        ),
    private val bodySmallStrong: TextStyle =
        bodySmall.copy(fontWeight = FontWeight.Medium),
    private val caption: TextStyle =
        TextStyle(
            fontFamily = ComposeLocals.fontFamily(),
            fontWeight = FontWeight.Normal,
            fontSize = 12.sp,
        ),
    private val captionStrong: TextStyle =
        caption.copy(fontWeight = FontWeight.Medium),
    private val button: TextStyle =
        TextStyle(
            fontFamily = ComposeLocals.fontFamily(),
            fontWeight = FontWeight.Medium,
            fontSize = 14.sp,
        ),
) {
    // Gives read access to the private body style, the same TextStyle that fills the Material
    // body1 slot.
    val body_regular: TextStyle
        get() = body

    // Each Material slot is filled from this instance's fields, for example h1 from display at 45
    // sp. bodyStrong fills both h6 and subtitle1, so changing it changes both. subtitle2 and
    // overline have no matching field and get fresh Normal-weight styles at 14 sp and 12 sp.
    // Because it is @ReadOnlyComposable, it can only be called from composable code, and every
    // call builds a new Typography.
    @Composable
    @ReadOnlyComposable
    fun toMaterialTypography(): Typography = Typography(
        defaultFontFamily = ComposeLocals.fontFamily(),
        h1 = display,
        h2 = headline,
        h3 = title,
        h4 = subheadStrong,
        h5 = subhead,
        h6 = bodyStrong,
        subtitle1 = bodyStrong,
        subtitle2 = TextStyle(
            fontFamily = ComposeLocals.fontFamily(),
            fontWeight = FontWeight.Normal,
            fontSize = 14.sp,
        ), // NO ALTERNATIVE
        body1 = body,
        body2 = bodySmall,
        button = button,
        caption = caption,
        overline = TextStyle(
            fontFamily = ComposeLocals.fontFamily(),
            fontWeight = FontWeight.Normal,
            fontSize = 12.sp,
        ), // NO ALTERNATIVE
    )

}
