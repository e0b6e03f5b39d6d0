/*
 * Exception with a required message and an optional underlying cause.
 */
package net.jalvivia.android.savedsearches.store

class MembersStoreException(message: String, cause: Throwable? = null) : Exception(message, cause)
