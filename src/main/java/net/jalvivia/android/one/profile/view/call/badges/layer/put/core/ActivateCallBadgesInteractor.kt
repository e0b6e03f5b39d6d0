/*
 * Entry point for activating call badges; it returns no result.
 */
package net.jalvivia.android.one.profile.view.call.badges.layer.put.core

interface ActivateCallBadgesInteractor {
    fun activate()
}
