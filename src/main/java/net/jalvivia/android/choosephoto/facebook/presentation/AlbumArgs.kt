package net.jalvivia.android.choosephoto.facebook.presentation

/**
 * A page of the picker: the album's Graph id ("me" for the photos the member is in) and its title.
 */
data class AlbumArgs(val albumId: String, val title: String)
