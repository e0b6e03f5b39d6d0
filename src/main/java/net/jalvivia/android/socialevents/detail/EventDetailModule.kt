/*
 * Builds the detail chain once per module. refresh calls go to ExecutingEventDetailActions, which
 * is given the factory's executor service and wraps EventDetailInteractor. The interactor fetches
 * through XlEventDetailRepository and hands the event or the error to EventDetailViewDataMapper.
 * The mapper publishes DetailState through postValue, and the screen observes it through liveData.
 */
package net.jalvivia.android.socialevents.detail

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.time.Clock
import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.api.xl.services.SocialEventsService
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.socialevents.detail.core.EventDetailActions
import net.jalvivia.android.socialevents.detail.core.EventDetailInteractor
import net.jalvivia.android.socialevents.detail.presentation.DetailState
import net.jalvivia.android.socialevents.detail.presentation.EventDetailViewDataMapper
import net.jalvivia.android.socialevents.detail.repository.XlEventDetailRepository

/**
 * The event detail chain: repository, interactor run on the background executor, and the mapper
 * posting to the screen's live data.
 */
class EventDetailModule(
    resources: Resources,
    clock: Clock,
    executorFactory: ExecutorFactory,
    socialEventsService: SocialEventsService,
    accountGateway: AccountGateway
) {
    /**
     * The only writer is the mapper's view callback. It uses postValue, which LiveData accepts
     * from any thread and delivers on the main thread.
     */
    private val state = MutableLiveData<DetailState>()

    /**
     * This is the same object as state, exposed only through the read-only LiveData type.
     */
    val liveData: LiveData<DetailState> = state

    /**
     * isMale reads the account again on each call rather than once here, and it falls back to true
     * when getAccount returns null.
     */
    val interactor: EventDetailActions = ExecutingEventDetailActions(
        executorFactory.executorService,
        EventDetailInteractor(
            XlEventDetailRepository(socialEventsService),
            EventDetailViewDataMapper(
                resources = resources,
                clock = clock,
                isMale = { accountGateway.getAccount()?.isMale ?: true },
                view = state::postValue
            )
        )
    )
}
