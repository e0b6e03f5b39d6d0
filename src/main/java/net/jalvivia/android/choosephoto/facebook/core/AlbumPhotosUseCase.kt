package net.jalvivia.android.choosephoto.facebook.core

import com.facebook.FacebookException
import java.io.IOException
import net.jalvivia.android.api.xl.models.apixl.facebook.FacebookPicture
import net.jalvivia.android.choosephoto.facebook.presentation.AlbumEventMapper
import net.jalvivia.android.choosephoto.facebook.repository.FacebookPhotoRepository

class AlbumPhotosUseCase(
    private val mapper: AlbumEventMapper,
    private val repository: FacebookPhotoRepository
) : AlbumInteractor {

    override fun loadAlbum(albumId: String) {
        try {
            mapper.onPictures(repository.getPictures(albumId))
        } catch (e: FacebookException) {
            mapper.onAlbumError()
        }
    }

    override fun onPicture(facebookPicture: FacebookPicture) {
        try {
            mapper.onPictureFile(repository.download(facebookPicture))
        } catch (e: IOException) {
            mapper.onDownloadError()
        }
    }
}
