/*
 * Error type raised when a boost activation fails, optionally wrapping a cause.
 */
package net.jalvivia.android.activities.lists.boost.promotion.put.core

class ActivateBoostException(message: String? = null, cause: Throwable? = null) : Throwable(message, cause)
