/*
 * Takes the cause before the message, the reverse of Exception's order, so naming the arguments
 * avoids swapping them.
 */
package net.jalvivia.android.search.core

class AlgoliaSearchException(cause: Throwable? = null, message: String) : Exception(message, cause)
