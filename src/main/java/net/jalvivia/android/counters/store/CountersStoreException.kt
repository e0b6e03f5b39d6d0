/*
 * Store read or update failure; the message is required, and cause defaults to null.
 */
package net.jalvivia.android.counters.store

class CountersStoreException(message: String, cause: Throwable? = null) : Exception(message, cause)
