/*
 * A failed call-badges activation, optionally wrapping its cause.
 */
package net.jalvivia.android.one.profile.view.call.badges.layer.put.repository

class ActivateCallBadgesException(message: String, cause: Throwable? = null) : Exception(message, cause)
