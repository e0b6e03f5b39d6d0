/*
 * Builds CropViewModel for a ViewModelProvider, giving it a new ImageSaver and the given
 * directory. Any other requested class throws IllegalArgumentException.
 */
package net.jalvivia.android.photo.crop

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.io.File
import net.jalvivia.android.photo.utils.ImageSaver

class CropViewModelFactory(private val directory: File) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        if (modelClass == CropViewModel::class.java) {
            // The equality check above makes this unchecked cast hold.
            CropViewModel(ImageSaver(), directory) as T
        } else {
            throw IllegalArgumentException("Unexpected model class $modelClass")
        }
}
