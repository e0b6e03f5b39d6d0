/*
 * Failure of a filter fetch; message and cause both default to null.
 */
package net.jalvivia.android.contact.filter.home.get.core

class GetContactFilterException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
