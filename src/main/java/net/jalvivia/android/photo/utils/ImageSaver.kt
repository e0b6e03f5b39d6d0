/*
 * Writes a Bitmap as a JPEG at quality 100 to the named file in the directory. It returns the
 * File, or through saveImageUri its file URI as a string, and any I/O error is thrown to the
 * caller.
 */
package net.jalvivia.android.photo.utils

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

class ImageSaver {

    fun saveImage(bitmap: Bitmap, directory: String, filename: String): File {
        val saveFile = File(directory, filename)
        val out: OutputStream = FileOutputStream(saveFile)
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
            out.flush()
        } finally {
            out.close()
        }
        return saveFile
    }

    fun saveImageUri(bitmap: Bitmap, directory: String, filename: String): String =
        saveImage(bitmap, directory, filename).toURI().toString()
}
