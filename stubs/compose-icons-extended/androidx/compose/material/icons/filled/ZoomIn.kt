// Stand-in for material-icons-extended's Icons.Filled.ZoomIn (not served on Maven Central): a plain magnifier shape.
package androidx.compose.material.icons.filled

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.materialIcon
import androidx.compose.material.icons.materialPath
import androidx.compose.ui.graphics.vector.ImageVector

val Icons.Filled.ZoomIn: ImageVector
    get() = zoomIn ?: materialIcon(name = "Filled.ZoomIn") {
        materialPath {
            // The lens: a disc of radius 6 around (10, 10).
            moveTo(4f, 10f)
            arcToRelative(6f, 6f, 0f, true, true, 12f, 0f)
            arcToRelative(6f, 6f, 0f, true, true, -12f, 0f)
            close()
            // The handle, from the lens to the lower right corner.
            moveTo(14.5f, 15.9f)
            lineTo(19.6f, 21f)
            lineTo(21f, 19.6f)
            lineTo(15.9f, 14.5f)
            close()
        }
    }.also { zoomIn = it }

private var zoomIn: ImageVector? = null
