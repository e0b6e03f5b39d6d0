/*
 * Receives a failure of the call-badges activation.
 */
package net.jalvivia.android.one.profile.view.call.badges.layer.put.core

interface ActivateCallBadgesErrorHandler {
    fun onError(error: Throwable)
}
