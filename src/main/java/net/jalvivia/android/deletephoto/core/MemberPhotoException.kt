/*
 * Exception carrying a message and an optional cause, which defaults to null.
 */
package net.jalvivia.android.deletephoto.core

class MemberPhotoException(message: String, cause: Throwable? = null) : Exception(message, cause)
