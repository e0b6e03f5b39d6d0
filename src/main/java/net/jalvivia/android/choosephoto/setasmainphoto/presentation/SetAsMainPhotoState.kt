/*
 * The two outcomes that a set-as-main request can post.
 */
package net.jalvivia.android.choosephoto.setasmainphoto.presentation

sealed class SetAsMainPhotoState {
    object Succeeded : SetAsMainPhotoState()
    object Failed : SetAsMainPhotoState()
}
