/*
 * A failed read of call badges, which BadgesGetInteractor turns into an error state.
 */
package net.jalvivia.android.one.profile.view.call.badges.layer.get.repository

class CallInterestsException(message: String, cause: Throwable? = null) : Exception(message, cause)
