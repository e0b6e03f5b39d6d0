/*
 * Starts loading interactions for a member id and returns nothing directly.
 */
package net.jalvivia.android.common.profile.interactions.core

interface ProfileInteractionsInteractor {
    fun loadInteractions(aboId: String)
}
