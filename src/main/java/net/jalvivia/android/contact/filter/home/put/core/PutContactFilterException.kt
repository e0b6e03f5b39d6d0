/*
 * Failure of saving filters; message and cause both default to null.
 */
package net.jalvivia.android.contact.filter.home.put.core

class PutContactFilterException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
