/*
 * Holds the CropImageView settings that CropViewConfigurer.applyOptions copies, one field per view
 * property. As a data class, variants can be made from a base set with copy.
 */
package net.jalvivia.android.photo.utils

import com.canhub.cropper.CropImageView

data class Options(
    val scaleType: CropImageView.ScaleType,
    val cropShape: CropImageView.CropShape,
    val guidelines: CropImageView.Guidelines,
    val maxZoom: Int,
    val showCropOverlay: Boolean,
    val showProgressBar: Boolean,
    val autoZoomEnabled: Boolean,
    val flippedHorizontally: Boolean,
    val flippedVertically: Boolean,
    val aspectRatio: Pair<Int, Int>,
    val fixedAspectRatio: Boolean,
    val multiTouchEnabled: Boolean
)
