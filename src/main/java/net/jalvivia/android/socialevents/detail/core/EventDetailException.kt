/*
 * Failure of a detail fetch; EventDetailInteractor catches only this type.
 */
package net.jalvivia.android.socialevents.detail.core

class EventDetailException(message: String, cause: Throwable? = null) : Exception(message, cause)
