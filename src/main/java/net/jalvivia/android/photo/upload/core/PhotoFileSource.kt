/*
 * Contract that turns a uri, which may be null, into a File.
 */
package net.jalvivia.android.photo.upload.core

import android.net.Uri
import java.io.File

interface PhotoFileSource {

    fun getFile(uri: Uri?): File
}
