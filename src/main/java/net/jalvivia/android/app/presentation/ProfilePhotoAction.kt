/*
 * Photo actions to add or remove, each a singleton object without data.
 */
package net.jalvivia.android.app.presentation

sealed class ProfilePhotoAction {
    object ProfilePhotoAdd : ProfilePhotoAction()
    object ProfilePhotoRemove : ProfilePhotoAction()
}
