/*
 * Defines a fixed light palette as private ARGB constants and exposes it through a Material Colors
 * factory, getter functions, the DesignColors object and extension properties on Colors.
 * createColors fills every Colors slot from the constants and lets callers override only the
 * primary pair. The static composition local defaults to DefaultColorsFactory, which calls
 * createColors, so reading it without a provider yields the default palette.
 */
package net.jalvivia.android.design.compose

import androidx.compose.material.Colors
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

private val defaultPrimary = Color(0xFFED147D)
private val defaultPrimaryVariant = Color(0xFFFFEDF4)
private val contentColor = Color(0xFF1F2F49)

/**
 * This value has no alpha byte, so its alpha is zero and the color is fully transparent.
 */
private val clearContentColor = Color(0x1F2F49)
/**
 * An alpha of 0x88 (136 of 255) gives the content color at about 53% opacity.
 */
private val translucentContentColor = Color(0x881F2F49)
private val roseColor = Color(0xFFE94268)
private val tealColor = Color(0xFF00C2AB)
private val mintColor = Color(0xFFEBFBF9)
private val errorColor = Color(0xFFC60B2E)
private val blushColor = Color(0xFFFBECEF)
private val secondaryVariantColor = Color(0xFF8C92A6)
private val lightGrayColor = Color(0xFFC5C8D2)
private val backgroundColor = Color(0xFFEEF0F5)
private val paleGrayColor = Color(0xFFF6F7FA)
private val onPrimaryColor = Color(0xFFFFFFFF)
private val lavenderColor = Color(0xFF8179CE)
private val paleLavenderColor = Color(0xFFE9E6FF)
private val greenColor = Color(0xFF39B900)
private val paleGreenColor = Color(0xFFF0FFEA)
private val transparentColor = Color(0x00000000)
/**
 * An alpha of 0x1A (26 of 255) gives black at about 10% opacity.
 */
private val translucentBlackColor = Color(0x1A000000)
private val emptyColor = Color(0x00000000)

/**
 * Because the local is static, providing a new value recomposes the whole subtree under the
 * provider rather than only the readers.
 */
private val LocalColors = staticCompositionLocalOf(DefaultColorsFactory)

/**
 * copy keeps every other slot, so onPrimary stays white on the error primary.
 */
fun Colors.withErrorColors(): Colors {
    return copy(
        primary = errorColor,
        primaryVariant = blushColor
    )
}

/**
 * Background and surface are both white; the gray backgroundColor is not used here.
 */
fun createColors(primary: Color = defaultPrimary, primaryVariant: Color = defaultPrimaryVariant): Colors {
    return Colors(
        primary = primary,
        primaryVariant = primaryVariant,
        secondary = contentColor,
        secondaryVariant = secondaryVariantColor,
        background = onPrimaryColor,
        surface = onPrimaryColor,
        error = errorColor,
        onPrimary = onPrimaryColor,
        onSecondary = onPrimaryColor,
        onBackground = contentColor,
        onSurface = contentColor,
        onError = onPrimaryColor,
        isLight = true
    )
}

fun getDefaultPrimary(): Color {
    return defaultPrimary
}

fun getBackgroundColor(): Color {
    return backgroundColor
}

fun getOnPrimaryColor(): Color {
    return onPrimaryColor
}

fun getContentColor(): Color {
    return contentColor
}

fun getTransparentColor(): Color {
    return transparentColor
}

fun getLocalColors(): ProvidableCompositionLocal<Colors> {
    return LocalColors
}

fun getEmptyColor(): Color {
    return emptyColor
}

/**
 * The palette under the names the design-system composables read.
 */
object DesignColors {
    val defaultPrimary: Color = getDefaultPrimary()
    /**
     * This is the fixed default pink, not the primary of whatever palette LocalColors provides.
     */
    val primary: Color = defaultPrimary
    val disabledContent: Color = translucentContentColor
    val localColors: ProvidableCompositionLocal<Colors> = getLocalColors()
}

val Colors.iconTint: Color
    get() = onSurface

/**
 * Without this name the getter would be getOnPrimaryColor, which clashes on the JVM with the
 * function of that name above.
 */
@get:JvmName("getOnPrimary")
val OnPrimaryColor: Color = onPrimaryColor
val DisabledColor: Color = lightGrayColor
val SwitchRowBackground: Color = onPrimaryColor

/**
 * Both indicator colors ignore the receiving palette; inactive is the same white at half alpha.
 */
val Colors.activeIndicator: Color
    get() = onPrimaryColor

val Colors.inactiveIndicator: Color
    get() = onPrimaryColor.copy(alpha = 0.5f)

/**
 * Returns the fixed gray even for palettes built by createColors with other primaries or by
 * withErrorColors.
 */
val Colors.textSecondary: Color
    get() = secondaryVariantColor
