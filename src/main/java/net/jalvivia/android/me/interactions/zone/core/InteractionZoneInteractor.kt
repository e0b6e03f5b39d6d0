/*
 * Starts a load of the interaction zone without returning a result.
 */
package net.jalvivia.android.me.interactions.zone.core

interface InteractionZoneInteractor {
    fun loadInteractionZone()
}
