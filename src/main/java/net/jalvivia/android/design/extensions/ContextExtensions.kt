package net.jalvivia.android.design.extensions

import android.content.Context
import android.content.res.ColorStateList
import android.view.ContextThemeWrapper
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StyleRes
import androidx.appcompat.content.res.AppCompatResources
import com.google.android.material.color.MaterialColors

/**
 * Resolves attr against themeRes when one is given, otherwise against this context's own theme. If
 * the attribute is not defined there, the result is 0, which is fully transparent.
 */
@ColorInt
fun Context.getThemeColor(
    @AttrRes attr: Int,
    @StyleRes themeRes: Int? = null,
): Int {
    val contextThemeWrapper = wrapWithTheme(themeRes)
    @ColorInt val resolvedColor = MaterialColors.getColor(contextThemeWrapper, attr, 0)
    return resolvedColor
}

fun Context.getThemeColorStateList(@ColorRes color: Int, @StyleRes themeRes: Int?): ColorStateList {
    val contextThemeWrapper = wrapWithTheme(themeRes)
    // Resolving through the wrapped context lets theme attribute references inside the color state
    // list follow themeRes.
    val colorStateList = AppCompatResources.getColorStateList(contextThemeWrapper, color)
    return colorStateList
}

/**
 * Wrap a Context with a Theme, for example to be used when instanceing a View
 *
 * @param themeRes target theme, null to use the same theme as the current Context
 */
private fun Context.wrapWithTheme(themeRes: Int?): Context {
    return themeRes?.let {
        ContextThemeWrapper(this, it)
    } ?: this
}
