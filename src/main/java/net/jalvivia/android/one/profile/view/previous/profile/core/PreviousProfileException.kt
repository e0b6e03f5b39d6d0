/*
 * Failure while reading previous-profile rights; message and cause are both optional.
 */
package net.jalvivia.android.one.profile.view.previous.profile.core

class PreviousProfileException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
