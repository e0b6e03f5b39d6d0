/*
 * Builds the event subscribe interactor and the LiveData its outcomes are posted to, in the same
 * shape as EventRegistrationModule. SubscribeViewPresenter's callback posts each
 * EventSubscribeState into a private MutableLiveData, which is exposed read-only as
 * subscribeLiveData. SubscribeInteractor takes that presenter plus contact, participation and
 * command repositories over the account and event services. It is then combined with the executor
 * service and exposed as interactor.
 */
package net.jalvivia.android.socialevents.registration

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.api.xl.services.SocialEventsService
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.socialevents.registration.repository.XlContactInformationRepository
import net.jalvivia.android.socialevents.registration.repository.XlEventCommandRepository
import net.jalvivia.android.socialevents.registration.subscribe.core.EventSubscribeInteractor
import net.jalvivia.android.socialevents.registration.subscribe.core.SubscribeInteractor
import net.jalvivia.android.socialevents.registration.subscribe.presenter.EventSubscribeState
import net.jalvivia.android.socialevents.registration.subscribe.presenter.SubscribeViewPresenter
import net.jalvivia.android.socialevents.registration.subscribe.repository.XlEventParticipationRepository
import net.jalvivia.android.socialevents.registration.subscribe.repository.XlSaveContactInformationRepository

class SubscribeModule(
    private val executorFactory: ExecutorFactory,
    private val eventService: SocialEventsService,
    private val accountService: AccountService
) {

    /**
     * Must stay above interactor: property initializers run in declaration order, and the
     * presenter callback writes here.
     */
    private val _subscribeLiveData = MutableLiveData<EventSubscribeState>()
    val subscribeLiveData: LiveData<EventSubscribeState> = _subscribeLiveData

    val interactor = createInteractor()

    private fun createInteractor(): EventSubscribeInteractor {
        // Uses postValue, so states may be posted from any thread, but if two states are posted
        // before delivery, only the later one reaches observers.
        val presenter = SubscribeViewPresenter {
            _subscribeLiveData.postValue(it)
        }

        // Contact information is both read and saved through the account service. The command
        // repository is a separate instance from the one EventRegistrationModule creates.
        val subscribeInteractor = SubscribeInteractor(
            presenter,
            XlContactInformationRepository(accountService),
            XlSaveContactInformationRepository(accountService),
            XlEventParticipationRepository(eventService),
            XlEventCommandRepository(eventService)
        )
        // Callers receive this wrapper built with the executor service, not SubscribeInteractor
        // directly.
        return ExecutorSubscribeCallback(executorFactory.executorService, subscribeInteractor)
    }
}
