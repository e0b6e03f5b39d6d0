package net.jalvivia.android.choosephoto.facebook.core

/**
 * Loads the signed-in member's Facebook albums.
 */
interface MeInteractor {
    fun load()
}
