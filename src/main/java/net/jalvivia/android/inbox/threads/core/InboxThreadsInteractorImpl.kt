/*
 * Loads the threads from the repository and tells the presenter which state to show. It shows the
 * list when any threads exist, and a loading or empty state otherwise. It shows an error when
 * loading throws InboxThreadException.
 */
package net.jalvivia.android.inbox.threads.core

import net.jalvivia.remoteconfig.RemoteConfig

class InboxThreadsInteractorImpl(
    private val repository: InboxThreadRepository,
    private val eligibilityRepository: EligibilityPort,
    private val presenter: InboxThreadsPresenter,
    private val remoteConfig: RemoteConfig
) : InboxThreadsInteractor {

    override fun load() {
        try {
            val thread = repository.loadThreads()
            if (thread.threads.isNotEmpty()) {
                presenter.showThreads(thread)
            } else {
                // The loading state is shown only when the feature flag and eligibility are both
                // true. The == true comparison also treats a null from either as false.
                if (remoteConfig.forNamespace("feature-flip").getBoolean("empty_conversation_list_reg") == true &&
                    eligibilityRepository.isEligible() == true
                ) {
                    presenter.showLoading()
                } else {
                    presenter.showEmpty()
                }
            }
        } catch (e: InboxThreadException) {
            presenter.showError(e)
        }
    }
}
