/*
 * Turns a crop result into either a CroppedImage or an error message and posts it to LiveData that
 * the screen observes. handleCropResult checks the result's error first, then its URI. If there is
 * no URI, it saves the bitmap through ImageSaver into imageDirectory. Because it uses postValue,
 * it can be called from any thread.
 */
package net.jalvivia.android.photo.crop

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.canhub.cropper.CropImageView
import java.io.File
import java.io.IOException
import net.jalvivia.android.api.xl.models.enums.PictureOrigin
import net.jalvivia.android.photo.utils.ImageSaver
import timber.log.Timber

class CropViewModel(
    private val fileUtils: ImageSaver,
    private val imageDirectory: File
) : ViewModel() {

    val croppedImage = MutableLiveData<CroppedImage?>()
    val errorMessage = MutableLiveData<String?>()

    /**
     * An error from the crop result is reported on its own. Otherwise the result URI is
     * preferred, and saving to imageDirectory is the fallback.
     */
    fun handleCropResult(cropResult: CropImageView.CropResult, pictureOrigin: PictureOrigin) {
        cropResult.error?.let {
            errorMessage.postValue(it.message)
        } ?: run {
            try {
                val uri = cropResult.uriContent
                val path = if (uri != null) {
                    uri.toString()
                } else {
                    cropResult.bitmap?.let {
                        // The fixed file name means every bitmap fallback targets the same file in
                        // imageDirectory.
                        fileUtils.saveImageUri(it, imageDirectory.absolutePath, TEMP_CROPPED_IMAGE_NAME)
                    }
                }
                // If there is neither a URI nor a bitmap, path stays null and a CroppedImage with
                // a null path is still posted.
                croppedImage.postValue(CroppedImage(path, pictureOrigin))
            } catch (e: IOException) {
                Timber.e(e)
                errorMessage.postValue("Cannot save temp image")
            }
        }
    }

    companion object {
        private const val TEMP_CROPPED_IMAGE_NAME = "tmp_cropped_picture.jpg"
    }

}
