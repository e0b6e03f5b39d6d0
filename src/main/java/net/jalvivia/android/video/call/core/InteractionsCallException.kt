/*
 * Checked failure of InteractionsCallSource.fetchProfile, with an optional cause.
 */
package net.jalvivia.android.video.call.core

class InteractionsCallException(message: String, cause: Throwable?) : Exception(message, cause)
