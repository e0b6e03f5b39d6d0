/*
 * Loads a room's call information from the source and hands it to the presenter, sending any
 * CallMessageException to the presenter's onError instead.
 */
package net.jalvivia.android.inboxplugin.call.core

class CallMessageInteractor(
    private val repository: CallMessageSource,
    private val presenter: CallMessagePresenter
) : CallInteractor {

    override fun loadCallMessage(roomId: String) {
        try {
            presenter.onCallInfos(repository.fetchCallMessageInfos(roomId))
        } catch (exception: CallMessageException) {
            presenter.onError(exception)
        }
    }

}
