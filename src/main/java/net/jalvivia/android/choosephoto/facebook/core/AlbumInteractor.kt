package net.jalvivia.android.choosephoto.facebook.core

import net.jalvivia.android.api.xl.models.apixl.facebook.FacebookPicture

/**
 * One album's photos: loadAlbum loads the album whose id it is given ("me": the photos the member
 * is in), onPicture fetches the photo the member picked.
 */
interface AlbumInteractor {
    fun loadAlbum(albumId: String)
    fun onPicture(facebookPicture: FacebookPicture)
}
