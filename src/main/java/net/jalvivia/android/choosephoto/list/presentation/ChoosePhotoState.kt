/*
 * Outcome of loading the list: the tiles to show, or failure.
 */
package net.jalvivia.android.choosephoto.list.presentation

sealed class ChoosePhotoState {
    data class Loaded(val photoListItems: List<ChoosePhotoItem>) : ChoosePhotoState()
    object Failed : ChoosePhotoState()
}
