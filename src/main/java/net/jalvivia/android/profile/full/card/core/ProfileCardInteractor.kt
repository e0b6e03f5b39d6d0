/*
 * Opens a member profile by id and returns nothing, so outcomes arrive through side effects.
 */
package net.jalvivia.android.profile.full.card.core

interface ProfileCardInteractor {

    fun openProfile(aboId: String)

}
