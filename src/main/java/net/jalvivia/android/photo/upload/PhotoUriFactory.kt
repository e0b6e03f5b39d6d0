/*
 * Creates an empty, uniquely named JPEG file in the app's external pictures directory and returns
 * a Uri for it.
 */
package net.jalvivia.android.photo.upload

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.core.content.FileProvider
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object PhotoUriFactory {
    fun createPhotoUri(
        context: Context
    ): Uri {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.FRANCE).format(Date())
        val photoFile = File.createTempFile(
            "JPEG_${timeStamp}_",
            ".jpg",
            context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        )

        // From API 24 a file Uri handed to another app throws, so a FileProvider content Uri is
        // used. getUriForFile throws unless a provider is registered under this authority.
        return if (Build.VERSION.SDK_INT >= 24) {
            FileProvider.getUriForFile(
                context,
                "${context.packageName}.provider",
                photoFile
            )
        } else Uri.fromFile(photoFile)
    }
}
