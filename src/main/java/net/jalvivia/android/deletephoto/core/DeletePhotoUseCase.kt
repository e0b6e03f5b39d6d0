/*
 * Entry point that takes a photo id and starts its deletion.
 */
package net.jalvivia.android.deletephoto.core

interface DeletePhotoUseCase {

    fun execute(id: String)

}
