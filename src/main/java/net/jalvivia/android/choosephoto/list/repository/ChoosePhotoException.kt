/*
 * Exception that wraps either an underlying cause or only a message.
 */
package net.jalvivia.android.choosephoto.list.repository

internal class ChoosePhotoException : Exception {
    constructor(cause: Throwable) : super(cause)
    constructor(message: String) : super(message)
}
