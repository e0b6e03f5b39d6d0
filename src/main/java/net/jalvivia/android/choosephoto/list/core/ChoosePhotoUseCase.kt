package net.jalvivia.android.choosephoto.list.core

import net.jalvivia.android.choosephoto.model.ProfilePhotoInformation

/**
 * Loads the member's photos and hands them, or the failure, to the view.
 */
internal class ChoosePhotoUseCase(
    private val repository: ChoosePhotoRepository,
    private val onLoaded: (ProfilePhotoInformation) -> Unit,
    private val onError: (Exception) -> Unit
) : ChoosePhotoInteractor {

    override fun load() {
        val information = try {
            repository.getProfilePhotoInformation()
        } catch (exception: Exception) {
            onError(exception)
            return
        }
        onLoaded(information)
    }
}
