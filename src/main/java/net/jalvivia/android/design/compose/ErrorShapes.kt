/*
 * Material Shapes with rounded corners: 32 dp for small components, and 20 dp for medium and large
 * ones.
 */
package net.jalvivia.android.design.compose

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

val shapes: Shapes =
    Shapes(
        small = RoundedCornerShape(32.dp),
        medium = RoundedCornerShape(20.dp),
        large = RoundedCornerShape(20.dp)
    )
