/*
 * Contract for making camera target Uris, loading chosen images as files, and checking image size.
 */
package net.jalvivia.android.choosephoto

import android.net.Uri

import java.io.File

interface ImageFileGateway {
    fun createTempImageUri(): Uri?
    fun loadFile(imageUri: Uri, onError: () -> Unit, onFile: (File) -> Unit)
    fun isSmallerThan(picture: File, size: Int): Boolean
}
