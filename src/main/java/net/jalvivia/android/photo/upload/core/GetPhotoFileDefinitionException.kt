/*
 * Thrown when an image's shorter side is below minDefinition pixels.
 */
package net.jalvivia.android.photo.upload.core

class GetPhotoFileDefinitionException(
    val minDefinition: Int,
    message: String? = null,
    cause: Throwable? = null
) : Throwable(message, cause)
