package net.jalvivia.android.photo.upload.repository

import android.graphics.BitmapFactory
import android.net.Uri
import java.util.Locale
import kotlin.math.min
import net.jalvivia.android.photo.upload.core.FileChecker

class ImageFileChecker : FileChecker {

    companion object {
        private const val JPEG = "JPEG"
        private const val JPG = "JPG"
        private const val PNG = "PNG"
    }

    override fun hasMinDefinition(
        imageUri: Uri,
        minDefinition: Int
    ): Boolean {
        // Only the image bounds are decoded, not the pixels
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }

        BitmapFactory.decodeFile(imageUri.path, options)

        // The shorter side decides: 1200x800 passes a minimum of 800 but fails 1000. A failed
        // decode leaves both at -1, failing any positive minimum.
        return min(options.outHeight, options.outWidth) >= minDefinition
    }

    override fun isValidType(imageUri: Uri) =
        listOf(JPEG, JPG, PNG).contains(imageUri.lastPathSegment?.let {
            // The extension is the text after the last dot: "a.b.jpg" yields "jpg". A trailing
            // dot gives null, which is rejected.
            if (it.lastIndexOf('.') + 1 < it.length) it else null
        }?.let {
            it.substring(it.lastIndexOf('.') + 1)
        }?.uppercase(Locale.getDefault()))
}
