/*
 * Extends Throwable rather than Exception, so catching Exception does not catch it.
 */
package net.jalvivia.android.photo.upload.core

class GetPhotoFileException(
    message: String? = null,
    cause: Throwable? = null
) : Throwable(message, cause)
