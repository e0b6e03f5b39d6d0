package net.jalvivia.android.app.core

class ProfileGalleryInteractorImpl(private val presenter: ProfileGalleryPresenterContract, private val repository: ProfileGalleryRepository) : ProfileGalleryInteractor {

    /**
     * Only ProfileGalleryException is passed to onError; other exceptions from loadGallery
     * propagate to the caller.
     */
    override fun loadGallery(aboId: String) {
        try {
            val gallery = repository.loadGallery(aboId)
            presenter.onPicturesLoaded(gallery)
        } catch (e: ProfileGalleryException) {
            presenter.onError(e)
        }

    }
}
