/*
 * Sets up a CropImageView from one Options value. applyDefaultOptions builds a fixed set of
 * defaults and passes it to applyOptions, which copies each field onto the wrapped view. The view
 * is held for the configurer's lifetime, so each later call overwrites the earlier settings.
 */
package net.jalvivia.android.photo.utils

import com.canhub.cropper.CropImageView

class CropViewConfigurer(
    private val cropImageView: CropImageView
) {

    fun applyDefaultOptions() {
        // Zoom is capped at 8, and a square ratio is given while fixedAspectRatio is false.
        applyOptions(
            Options(
                scaleType = CropImageView.ScaleType.CENTER_INSIDE,
                cropShape = CropImageView.CropShape.RECTANGLE,
                guidelines = CropImageView.Guidelines.ON,
                maxZoom = 8,
                showCropOverlay = true,
                showProgressBar = true,
                autoZoomEnabled = true,
                flippedHorizontally = false,
                flippedVertically = false,
                aspectRatio = 1 to 1,
                fixedAspectRatio = false,
                multiTouchEnabled = true
            )
        )
    }

    fun applyOptions(options: Options) {
        with(cropImageView) {
            scaleType = options.scaleType
            cropShape = options.cropShape
            guidelines = options.guidelines
            maxZoom = options.maxZoom
            isShowCropOverlay = options.showCropOverlay
            isShowProgressBar = options.showProgressBar
            isAutoZoomEnabled = options.autoZoomEnabled
            isFlippedHorizontally = options.flippedHorizontally
            isFlippedVertically = options.flippedVertically
            // first is the X part and second is the Y part of the ratio, so 1 to 1 asks for a
            // square crop window.
            setAspectRatio(options.aspectRatio.first, options.aspectRatio.second)
            // This runs after setAspectRatio, so this flag is the last one written to the view.
            setFixedAspectRatio(options.fixedAspectRatio)
            setMultiTouchEnabled(options.multiTouchEnabled)
        }
    }
}
