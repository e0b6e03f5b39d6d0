/*
 * Starts loading; load returns nothing and ChoosePhotoUseCase reports through callbacks.
 */
package net.jalvivia.android.choosephoto.list.core

interface ChoosePhotoInteractor {

    fun load()
}
