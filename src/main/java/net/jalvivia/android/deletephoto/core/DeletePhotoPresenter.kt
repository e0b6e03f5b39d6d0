/*
 * Receives one of three outcomes of a delete: deleted, blocked as the last portrait, or a
 * Throwable.
 */
package net.jalvivia.android.deletephoto.core

interface DeletePhotoPresenter {

    fun onDeleted()

    fun onLastPortraitBlocked()

    fun onError(e: Throwable)
}
