/*
 * Exception with a required message and an optional underlying cause.
 */
package net.jalvivia.android.savedsearches.delete.core

class DeleteSavedSearchException(message: String, cause: Throwable? = null) : Exception(message, cause)
