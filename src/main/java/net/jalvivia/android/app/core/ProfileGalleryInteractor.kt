package net.jalvivia.android.app.core

/** Loads the photo gallery of a member ("me" for the current user). */
interface ProfileGalleryInteractor {
    fun loadGallery(aboId: String)
}
