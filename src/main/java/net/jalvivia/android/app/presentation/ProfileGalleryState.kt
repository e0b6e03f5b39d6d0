/*
 * Gallery outcome for the view: ordered picture data, or a bare error.
 */
package net.jalvivia.android.app.presentation

sealed class ProfileGalleryState {
    data class GallerySuccess(val viewData: ProfileGalleryViewData): ProfileGalleryState()
    object GalleryError : ProfileGalleryState()
}
