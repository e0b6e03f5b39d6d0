/*
 * Fetches a member from the repository and passes it to the presenter. An AudioCallException
 * thrown while fetching or presenting is shown as an error instead, and other exceptions
 * propagate.
 */
package net.jalvivia.android.call.audio.core

class AudioCallInteractorImpl(
    private val repository: AudioCallRepository,
    private val presenter: AudioCallPresenter
) : AudioCallInteractor {

    override fun loadAudioMember(aboId: String) {
        try {
            presenter.presentMember(
                repository.getAudioCallMember(aboId)
            )
        } catch (ex: AudioCallException) {
            presenter.presentError(ex)
        }
    }

}
