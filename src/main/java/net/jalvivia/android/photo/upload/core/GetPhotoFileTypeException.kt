/*
 * A Throwable, not an Exception, with an optional message and cause, both null by default.
 */
package net.jalvivia.android.photo.upload.core

class GetPhotoFileTypeException(
    message: String? = null,
    cause: Throwable? = null
) : Throwable(message, cause)
