/*
 * Failure of a swipe member load, with a required message and an optional cause.
 */
package net.jalvivia.android.one.profile.view.swipe.core

class OneProfileViewSwipeMemberException(message: String, cause: Throwable? = null) : Exception(message, cause)
