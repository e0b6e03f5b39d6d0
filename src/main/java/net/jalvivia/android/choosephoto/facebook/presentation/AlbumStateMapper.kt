package net.jalvivia.android.choosephoto.facebook.presentation

/**
 * Turns the member's album list into the picker's state: no album at all means no photos.
 */
class AlbumStateMapper(private val receiver: (AlbumState) -> Unit) {

    fun onAlbums(albums: List<AlbumArgs>) =
        receiver(if (albums.isEmpty()) AlbumState.NoPhotos else AlbumState.Loaded(albums))

    fun onError() = receiver(AlbumState.AlbumError)
}
