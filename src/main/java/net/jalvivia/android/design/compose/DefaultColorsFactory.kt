/*
 * Produces a new default palette each time it is invoked, as a composition-local default.
 */
package net.jalvivia.android.design.compose

import androidx.compose.material.Colors

object DefaultColorsFactory : () -> Colors {
    override fun invoke(): Colors {
        return createColors()
    }
}
