/*
 * Validates and compresses the photo at a file Uri, returning the compressed File or throwing.
 * Checks run in a fixed order: configured minimum definition, Uri present, extension, pixel size,
 * then compression. So a wrong type is reported before a small image, and only images that pass
 * both checks are compressed.
 */
package net.jalvivia.android.photo.upload.repository

import android.net.Uri
import androidx.core.net.toFile
import java.io.File
import net.jalvivia.android.choosephoto.compression.ImageCompressor2
import net.jalvivia.android.photo.upload.core.FileChecker
import net.jalvivia.android.photo.upload.core.GetPhotoFileDefinitionException
import net.jalvivia.android.photo.upload.core.GetPhotoFileException
import net.jalvivia.android.photo.upload.core.GetPhotoFileTypeException
import net.jalvivia.android.photo.upload.core.PhotoFileSource
import net.jalvivia.remoteconfig.RemoteConfig

class PhotoFileRepository(
    private val imageCompressor: ImageCompressor2,
    private val fileChecker: FileChecker,
    private val remoteConfig: RemoteConfig
) : PhotoFileSource {

    // Missing config value, missing uri or a non-file uri all end up as a GetPhotoFileException
    override fun getFile(uri: Uri?) = try {
        // Read on every call, so a changed remote value applies to the next photo. requireNotNull
        // throws IllegalArgumentException when the value is absent.
        val minDefinition = requireNotNull(remoteConfig.forNamespace("upload_photo").getLong("min_definition")).toInt()
        requireNotNull(uri).let {
            when {
                !fileChecker.isValidType(it) -> throw GetPhotoFileTypeException("$it is not a valid type")
                // The checker compares the shorter side. A 1200x700 image against 800 fails, and
                // the exception carries 800 for the message.
                !fileChecker.hasMinDefinition(it, minDefinition) -> throw GetPhotoFileDefinitionException(
                    minDefinition,
                    "$it is too small"
                )
                else -> imageCompressor.compress(it.toFile())
                    ?.let { compressedImage -> compressedImage }
                    ?: throw GetPhotoFileException("compression failed")
            }
        }
    } catch (ex: IllegalArgumentException) {
        // Wrapping keeps the original IllegalArgumentException as the cause, so it is still
        // logged.
        throw GetPhotoFileException(cause = ex)
    }
}
