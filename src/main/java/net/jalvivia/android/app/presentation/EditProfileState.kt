/*
 * Outcome pushed to the edit-profile view: formatted data, or a bare error.
 */
package net.jalvivia.android.app.presentation

sealed class EditProfileState{
    data class ProfileSuccess(val editProfileViewData: EditProfileViewData): EditProfileState()
    object ProfileError : EditProfileState()
}
