/*
 * Loads one access status from the repository and passes it to the presenter, or passes the
 * VideoCallAccessException to onError.
 */
package net.jalvivia.android.video.call.menu.toolbar.core

internal class VideoCallAccessInteractor(
    val presenter: VideoCallAccessPresenter,
    val repository: VideoCallAccessSource
) : VideoCallAccessUseCase {

    override fun loadAccess(aboId: String) {
        try {
            presenter.onStatus(
                repository.get(aboId)
            )
        } catch (exception: VideoCallAccessException) {
            presenter.onError(exception)
        }
    }
}
