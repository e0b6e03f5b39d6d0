package net.jalvivia.android.choosephoto.facebook.presentation

import android.net.Uri
import java.io.File
import net.jalvivia.android.api.xl.models.apixl.facebook.FacebookPicture

/**
 * Turns an album's photos and a picked photo's file into the album page's events.
 */
class AlbumEventMapper(private val receiver: (PhotoPickEvent) -> Unit) {

    fun onPictures(pictures: List<FacebookPicture>) =
        receiver(if (pictures.isEmpty()) PhotoPickEvent.NoAlbum else PhotoPickEvent.PhotosLoaded(pictures))

    fun onAlbumError() = receiver(PhotoPickEvent.ErrorMessage)

    fun onPictureFile(file: File) = receiver(PhotoPickEvent.PhotoSelected(Uri.fromFile(file)))

    fun onDownloadError() = receiver(PhotoPickEvent.ToastError)
}
