/*
 * Builds the event registration interactor and the LiveData that carries its results. The
 * presenter's callback posts each RegistrationEvent into a private MutableLiveData, which is
 * exposed read-only as eventLiveData. Repositories over the event and account services feed an
 * EventRegistrationHandler, which is combined with the executor service and exposed as interactor.
 * All of this is built once, while the module is constructed.
 */
package net.jalvivia.android.socialevents.registration

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.time.Clock
import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.api.xl.services.SocialEventsService
import net.jalvivia.android.brand.BrandResources
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.socialevents.registration.core.EventRegistrationHandler
import net.jalvivia.android.socialevents.registration.core.EventRegistrationInteractor
import net.jalvivia.android.socialevents.registration.presentation.RegistrationEvent
import net.jalvivia.android.socialevents.registration.presentation.RegistrationPresenter
import net.jalvivia.android.socialevents.registration.repository.XlContactInformationRepository
import net.jalvivia.android.socialevents.registration.repository.XlEmailRepository
import net.jalvivia.android.socialevents.registration.repository.XlEventCommandRepository
import net.jalvivia.android.socialevents.registration.repository.XlEventRepository
import net.jalvivia.remoteconfig.RemoteConfig

class EventRegistrationModule(
    private val resources: Resources,
    private val brandResources: BrandResources,
    private val executorFactory: ExecutorFactory,
    private val eventService: SocialEventsService,
    private val accountService: AccountService,
    private val accountGateway: AccountGateway,
    private val remoteConfig: RemoteConfig,
    private val clock: Clock
) {

    /**
     * Declared before interactor because Kotlin runs property initializers in declaration order,
     * and the presenter's callback uses this property.
     */
    private val _eventLiveData = MutableLiveData<RegistrationEvent>()
    val eventLiveData: LiveData<RegistrationEvent> = _eventLiveData

    /**
     * Assigned during construction, so each module instance owns exactly one interactor and one
     * stream.
     */
    val interactor = createInteractor()

    private fun createInteractor(): EventRegistrationInteractor {
        // postValue may be called from any thread and delivers on the main thread. If several
        // values are posted before delivery, observers see only the last one.
        val presenter = RegistrationPresenter(resources, remoteConfig, brandResources, clock) { registrationEvent ->
            _eventLiveData.postValue(registrationEvent)
        }
        // The event service backs the event and command repositories, and the account service
        // backs the email and contact repositories.
        val eventRepository = XlEventRepository(eventService)
        val emailRepository = XlEmailRepository(accountService)
        val contactInformationRepository = XlContactInformationRepository(accountService)
        val eventCommandRepository = XlEventCommandRepository(eventService)

        val handler = EventRegistrationHandler(
            presenter, eventRepository, emailRepository, contactInformationRepository, eventCommandRepository, accountGateway
        )
        // Callers receive this wrapper built with the executor service rather than the handler
        // itself.
        return ExecutorForwardingCallback(executorFactory.executorService, handler)
    }
}
