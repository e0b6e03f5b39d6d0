/*
 * Exception wrapping the optional cause of a failed announce save.
 */
package net.jalvivia.android.profile.essay.put.core

class PutAnnounceException(cause: Throwable? = null) : Exception(cause)
