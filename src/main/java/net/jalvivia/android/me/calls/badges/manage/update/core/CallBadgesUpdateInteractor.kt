package net.jalvivia.android.me.calls.badges.manage.update.core

/**
 * Interactor handling update for interests call.
 */
class CallBadgesUpdateInteractor(
    private val repository: CallBadgesUpdateRepository,
    private val presenter: CallBadgesUpdateErrorHandler,
) : CallBadgesUpdater {

    /**
     * An [UpdateCallBadgesException] thrown by the repository is caught and
     * handed to the presenter.
     */
    override fun update(type: String, value: Boolean) {
        // Only UpdateCallBadgesException is caught here; any other exception thrown by the
        // repository propagates to the caller of update.
        try {
            repository.update(CallBadgesToUpdate(type, value))
        } catch (exception: UpdateCallBadgesException) {
            presenter.showError(exception)
        }
    }
}
