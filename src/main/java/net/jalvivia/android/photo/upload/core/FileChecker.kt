/*
 * Checks a picked image's type and whether it meets a minimum definition.
 */
package net.jalvivia.android.photo.upload.core

import android.net.Uri

interface FileChecker {

    fun hasMinDefinition(imageUri: Uri, minDefinition: Int): Boolean

    fun isValidType(imageUri: Uri): Boolean
}
