/*
 * Starts a profile edit from the old and new nickname and city plus optional coordinates.
 */
package net.jalvivia.android.account.userinfo.edit.core

interface EditProfileUseCase {
    fun editProfile(oldNickname: String?, newNickname: String, oldCity: String, newCity: String, latitude: Double?, longitude: Double?)
}
