/*
 * Signals a failed preview member load, optionally chaining the underlying cause.
 */
package net.jalvivia.android.profilecapture.preview.core

class GetPreviewMemberException(message: String, cause: Throwable? = null) : Exception(message, cause)
