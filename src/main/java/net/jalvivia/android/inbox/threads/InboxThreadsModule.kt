/*
 * Wires the inbox threads feature into one InboxThreadsInteractor. The interactor is built from a
 * ThreadsRepository over the thread store and right checker, an EligibilityChecker over the
 * eligibility service, a ThreadsPresenter and remote config. The presenter publishes view states
 * through a poster into a private MutableLiveData. That LiveData is exposed read-only by
 * getThreadsView, so interactor output reaches whoever observes it.
 */
package net.jalvivia.android.inbox.threads

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.api.xl.services.EligibilityService
import net.jalvivia.android.common.subscriptions.RightChecker
import net.jalvivia.android.inbox.threads.core.EligibilityPort
import net.jalvivia.android.inbox.threads.core.InboxThreadRepository
import net.jalvivia.android.inbox.threads.core.InboxThreadsInteractor
import net.jalvivia.android.inbox.threads.core.InboxThreadsInteractorImpl
import net.jalvivia.android.inbox.threads.presentation.MessagesDateHelper
import net.jalvivia.android.inbox.threads.presentation.ThreadsPresenter
import net.jalvivia.android.inbox.threads.presentation.ThreadsViewState
import net.jalvivia.android.inbox.threads.repository.EligibilityChecker
import net.jalvivia.android.inbox.threads.repository.ThreadsRepository
import net.jalvivia.android.inbox.threads.store.ThreadStoreContract
import net.jalvivia.android.inbox.threads.store.ThreadStoreSource
import net.jalvivia.remoteconfig.RemoteConfig

class InboxThreadsModule(
    private val messagesDateHelper: MessagesDateHelper,
    private val accountGateway: AccountGateway,
    private val threadsStore: ThreadStoreContract,
    private val rightChecker: RightChecker,
    private val eligibilityService: EligibilityService,
    private val remoteConfig: RemoteConfig,
    private val resources: Resources
) {
    /**
     * Adapts the LiveData to the function type ThreadsPresenter takes. postValue allows states
     * from background threads, but only the latest value pending before the main thread runs is
     * delivered.
     */
    private class LiveDataPoster(private val liveData: MutableLiveData<ThreadsViewState>) :
        Function1<ThreadsViewState, Unit> {
        override fun invoke(viewState: ThreadsViewState) = this.liveData.postValue(viewState)
    }

    private val threadsMutable = MutableLiveData<ThreadsViewState>()
    private val threadsView: LiveData<ThreadsViewState> = threadsMutable

    /**
     * Runs during construction, after threadsMutable above is initialised; placing it earlier
     * would give LiveDataPoster a null LiveData.
     */
    private val interactor = createInteractor()

    fun getInteractor(): InboxThreadsInteractor = interactor

    fun getThreadsView() = threadsView

    private fun createRemoteRepository(eligibilityChecker: EligibilityService): EligibilityPort =
        EligibilityChecker(eligibilityChecker)

    private fun createInteractor(): InboxThreadsInteractor {
        val threadsView = ThreadsPresenter(LiveDataPoster(threadsMutable), messagesDateHelper, resources)
        val threadsRepository = createThreadsRepository(threadsStore, rightChecker)
        val remoteRepository = createRemoteRepository(eligibilityService)
        return InboxThreadsInteractorImpl(threadsRepository, remoteRepository, threadsView, remoteConfig)
    }

    /**
     * threadsStore is passed typed as ThreadStoreSource, so the repository is handed only that
     * view of the store.
     */
    private fun createThreadsRepository(threadsStore: ThreadStoreSource, rightChecker: RightChecker): InboxThreadRepository =
        ThreadsRepository(threadsStore, rightChecker)
}
