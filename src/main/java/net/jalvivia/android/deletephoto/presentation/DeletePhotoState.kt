/*
 * Three singleton states for a delete: done, blocked as the last portrait, or failed.
 */
package net.jalvivia.android.deletephoto.presentation

sealed class DeletePhotoState {
    object Deleted : DeletePhotoState()
    object LastPortraitBlocked : DeletePhotoState()
    object Failed : DeletePhotoState()
}
