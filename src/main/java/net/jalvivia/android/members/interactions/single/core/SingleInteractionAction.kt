/*
 * Sends one interaction, named by a string, for a member id.
 */
package net.jalvivia.android.members.interactions.single.core

interface SingleInteractionAction {

    fun interact(memberId: String, interaction: String)
}
