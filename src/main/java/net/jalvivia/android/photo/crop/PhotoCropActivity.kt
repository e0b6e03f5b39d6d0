/*
 * Loads a picture URI from the intent into a crop view, lets the user rotate and crop it, and
 * returns the outcome to the caller. Both the URI and a recognised origin extra are required;
 * without them the activity finishes with no result. Save starts an asynchronous crop whose
 * completion listener passes the result to CropViewModel. Observers of the view model's LiveData
 * then finish with RESULT_OK and the URI and origin, or with RESULT_CANCELED and an error message.
 * A failed image load also finishes with an error.
 */
package net.jalvivia.android.photo.crop

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import java.io.File
import com.canhub.cropper.CropImageView
import net.jalvivia.android.api.xl.models.enums.PictureOrigin
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.photo.PhotoIds
import net.jalvivia.android.photo.databinding.PhotoCropBinding
import net.jalvivia.android.photo.utils.CropViewConfigurer
import net.jalvivia.android.tracker.AppTracker
import timber.log.Timber

class PhotoCropActivity : AppCompatActivity() {

    private val viewModel: CropViewModel by viewModels {
        // getExternalFilesDir returns null when shared storage is unavailable, so internal
        // filesDir is used instead.
        CropViewModelFactory(getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: filesDir)
    }
    private val tracker: AppTracker by lazy { DependencyRegistry.get(AppTracker::class.java) }

    private lateinit var binding: PhotoCropBinding

    private fun finishWithError(errorMessage: String?) {
        // A null message does nothing, so the activity only finishes when there is real error
        // text.
        errorMessage?.let {
            with(Intent()) {
                putExtra(KEY_EXTRA_RESULT_ERROR_MESSAGE, errorMessage)
                setResult(RESULT_CANCELED, this)
            }
            finish()
        }
    }

    private fun onCroppedImageReady(croppedImage: CroppedImage?) {
        croppedImage?.let {
            with(Intent()) {
                // A null path yields a null URI extra; otherwise the string is parsed with
                // Uri.parse.
                val uri = croppedImage.path?.let(String::toUri)
                putExtra(KEY_EXTRA_RESULT_PICTURE_URI, uri)
                putExtra(KEY_EXTRA_RESULT_PICTURE_ORIGIN, croppedImage.pictureOrigin)
                setResult(RESULT_OK, this)
            }
            finish()
        }
    }

    private fun rotateImage(rotation: Int) {
        binding.cropView.rotateImage(rotation)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PhotoCropBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Observers are registered before the image loads so that results posted later reach this
        // activity.
        viewModel.croppedImage.observe(this, ::onCroppedImageReady)
        viewModel.errorMessage.observe(this, ::finishWithError)

        intent?.let {
            val pictureUri = it.getStringExtra(KEY_EXTRA_PICTURE_URI)
            val pictureOrigin = PictureOrigin.fromValue(it.getStringExtra(KEY_EXTRA_PICTURE_ORIGIN))
            // If either extra is missing, the activity finishes without calling setResult, and the
            // caller sees RESULT_CANCELED with no data.
            if (pictureOrigin != null && pictureUri != null) {
                initViews(pictureOrigin)
                loadImage(pictureUri.toUri())
            } else {
                finish()
            }
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onImageLoadComplete(cropView: CropImageView, uri: Uri, error: Exception?) {
        if (error == null) {
            Timber.d("Image for URI [%s] loaded successfully", uri.toString())
        } else {
            Timber.d("Image for URI [%s] failed at loading: %s", uri.toString(), error.message)
            // A fallback text is needed because finishWithError ignores a null message.
            finishWithError(error.message ?: "Image loading failed")
        }
    }

    private fun onCropComplete(pictureOrigin: PictureOrigin, cropView: CropImageView, result: CropImageView.CropResult) {
        // The event is tracked only when the user changed the crop frame; leaving it covering the
        // whole image sends nothing.
        if (result.cropRect != result.wholeImageRect) {
            tracker.trackEvent("ProfileCapture", "EditPhoto_Crop", "Crop")
        }
        viewModel.handleCropResult(result, pictureOrigin)
    }

    private fun onCancelClicked(view: View) {
        with(Intent()) {
            // The same extra key is used as for errors, so the caller reads one key for any cancel
            // reason.
            putExtra(KEY_EXTRA_RESULT_ERROR_MESSAGE, "Cancel by user")
            setResult(RESULT_CANCELED, this)
        }
        finish()
    }

    private fun onSaveClicked(view: View) {
        // The crop output is written to a fixed file in cacheDir, and the result arrives through
        // the listener set in initViews.
        binding.cropView.croppedImageAsync(customOutputUri = Uri.fromFile(File(cacheDir, "cropped_picture.jpg")))
    }

    private fun onMenuItemSelected(item: MenuItem?): Boolean = when (val id = item?.itemId) {
        PhotoIds.rotate -> {
            // Each tap turns the image by -90 degrees, so four taps bring it back to the start.
            rotateImage(-90)
            true
        }
        else -> {
            Timber.e("Unknown menu item: $id")
            false
        }
    }

    private fun initViews(pictureOrigin: PictureOrigin) {
        with(binding) {
            toolbar.setNavigationOnClickListener(::onCancelClicked)
            toolbar.setOnMenuItemClickListener(::onMenuItemSelected)
            button.setOnClickListener(::onSaveClicked)
            cropView.setOnSetImageUriCompleteListener(::onImageLoadComplete)
            // The lambda captures pictureOrigin from the intent so that each crop result is handed
            // on with that origin.
            cropView.setOnCropImageCompleteListener { v, result -> onCropComplete(pictureOrigin, v, result) }
            CropViewConfigurer(cropView).applyDefaultOptions()
        }
    }

    private fun loadImage(imageUri: Uri) {
        // Loading is asynchronous; success or failure is reported to onImageLoadComplete.
        binding.cropView.setImageUriAsync(imageUri)
    }

    /**
     * The first two keys are request extras read in onCreate; the rest are result extras set
     * before finishing.
     */
    companion object {
        const val KEY_EXTRA_PICTURE_URI = "profile_capture.crop.extras.picture_uri"
        const val KEY_EXTRA_PICTURE_ORIGIN = "profile_capture.crop.extras.picture_origin"
        const val KEY_EXTRA_RESULT_PICTURE_URI = "profile_capture.crop.extras.result_picture_uri"
        const val KEY_EXTRA_RESULT_PICTURE_ORIGIN = "profile_capture.crop.extras.result_picture_origin"
        const val KEY_EXTRA_RESULT_ERROR_MESSAGE = "profile_capture.crop.extras.result_error_message"
    }
}
