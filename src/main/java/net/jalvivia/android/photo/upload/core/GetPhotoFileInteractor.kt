/*
 * Runs the repository lookup and routes its outcome to the presenter: the file on success, or any
 * of the three caught photo exceptions to onError. Other throwables are not caught and leave
 * processPhoto.
 */
package net.jalvivia.android.photo.upload.core

import android.net.Uri
import net.jalvivia.android.api.xl.models.enums.PictureOrigin

class GetPhotoFileInteractor(
    private val repository: PhotoFileSource,
    private val presenter: PhotoUploadPresenter
) : PhotoFileInteractor {
    override fun processPhoto(
        uri: Uri?,
        pictureOrigin: PictureOrigin
    ) = try {
        presenter.onSuccess(repository.getFile(uri), pictureOrigin)
    } catch (ex: GetPhotoFileException) {
        presenter.onError(ex)
    } catch (ex: GetPhotoFileTypeException) {
        presenter.onError(ex)
    } catch (ex: GetPhotoFileDefinitionException) {
        presenter.onError(ex)
    }
}
