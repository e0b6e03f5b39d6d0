/*
 * Deletes a member photo by id after loading the member's photos. For photo-mandatory-eligible
 * members, a portrait is deleted only while at least two valid portraits exist. Every outcome,
 * including any thrown error, goes to the presenter.
 */
package net.jalvivia.android.deletephoto.core

class DeletePhotoInteractor(
    private val photoRepository: MemberPhotosRepository,
    private val repository: DeletePhotoRepository,
    private val presenter: DeletePhotoPresenter
) : DeletePhotoUseCase {

    override fun execute(id: String) {
        try {
            val memberPhotos = photoRepository.fetchMemberPhotos()
            // Throws when no photo has this id, and the catch below reports that through onError.
            val photo = memberPhotos.photos.first { it.id == id }
            if (memberPhotos.isPhotoMandatoryEligible && photo.type == PhotoType.PORTRAIT) {
                val portraitCount = memberPhotos.photos.count { it.type == PhotoType.PORTRAIT && it.isValid }
                // With valid portraits A and B, deleting A counts 2 and proceeds; with only A
                // left, the count is 1 and the delete is blocked.
                if (portraitCount >= 2) {
                    repository.deletePhoto(id)
                    presenter.onDeleted()
                } else {
                    presenter.onLastPortraitBlocked()
                }
            } else {
                repository.deletePhoto(id)
                presenter.onDeleted()
            }
        } catch (e: Throwable) {
            presenter.onError(e)
        }
    }
}
