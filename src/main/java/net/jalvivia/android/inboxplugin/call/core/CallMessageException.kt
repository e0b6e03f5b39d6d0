/*
 * Exception for call message failures, taking a message first and an optional cause.
 */
package net.jalvivia.android.inboxplugin.call.core

class CallMessageException(message: String?, cause: Throwable? = null) : Exception(message, cause)
