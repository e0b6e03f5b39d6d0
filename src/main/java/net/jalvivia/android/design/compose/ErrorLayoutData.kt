/*
 * Holds the texts and drawable that ErrorLayout shows, and src defaults to a design-system
 * drawable when omitted.
 */
package net.jalvivia.android.design.compose

import androidx.annotation.DrawableRes
import net.jalvivia.android.libs.design.system.DesignSystemDrawables

data class ErrorLayoutData(
    val title: String,
    val subtitle: String,
    val button: String,
    @DrawableRes val src: Int = DesignSystemDrawables.designDrawableBackground
)
