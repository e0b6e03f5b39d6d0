/*
 * Exception for a failed swipe rating; the message is required and the cause optional.
 */
package net.jalvivia.android.profile.swiperating.core

class ProfileSwipeRatingException(message: String, cause: Throwable? = null) : Exception(message, cause)
