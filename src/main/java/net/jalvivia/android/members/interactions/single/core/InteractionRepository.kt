package net.jalvivia.android.members.interactions.single.core

/**
 * Sends one interaction; failures are thrown as SingleInteractionException or
 * PaymentInteractionException.
 */
interface InteractionRepository {

    fun sendInteraction(aboId: String, origin: String)
}
