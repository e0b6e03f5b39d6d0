package net.jalvivia.android.choosephoto.facebook.core

import com.facebook.FacebookException
import net.jalvivia.android.choosephoto.facebook.presentation.AlbumStateMapper
import net.jalvivia.android.choosephoto.facebook.repository.FacebookPhotoRepository

class AlbumLoader(
    private val mapper: AlbumStateMapper,
    private val repository: FacebookPhotoRepository
) : MeInteractor {

    override fun load() {
        try {
            mapper.onAlbums(repository.getAlbums())
        } catch (e: FacebookException) {
            mapper.onError()
        }
    }
}
