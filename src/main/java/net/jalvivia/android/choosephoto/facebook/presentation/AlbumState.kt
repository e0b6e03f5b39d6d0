package net.jalvivia.android.choosephoto.facebook.presentation

sealed class AlbumState {
    object AlbumError : AlbumState()
    data class Loaded(val albums: List<AlbumArgs>) : AlbumState()
    object NoPhotos : AlbumState()
}
