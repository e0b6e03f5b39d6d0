package net.jalvivia.android.choosephoto.facebook.presentation

import android.net.Uri
import net.jalvivia.android.api.xl.models.apixl.facebook.FacebookPicture

sealed class PhotoPickEvent {
    object ErrorMessage : PhotoPickEvent()
    object ToastError : PhotoPickEvent()
    data class PhotoSelected(val uri: Uri) : PhotoPickEvent()
    data class PhotosLoaded(val pictures: List<FacebookPicture>) : PhotoPickEvent()
    data class PhotosEmpty(val pictures: List<FacebookPicture>) : PhotoPickEvent()
    object NoAlbum : PhotoPickEvent()
}
