/*
 * Wires up the social events list. The interactor gets the API repository, a remote-config
 * availability check, the account gateway and a presenter whose view states are exposed as
 * read-only LiveData.
 */
package net.jalvivia.android.socialevents.list

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.api.xl.services.SocialEventsService
import net.jalvivia.android.brand.BrandResources
import net.jalvivia.android.socialevents.list.core.SocialEventsListInteractor
import net.jalvivia.android.socialevents.list.core.SocialEventsListUseCase
import net.jalvivia.android.socialevents.list.presentation.EventListPresenter
import net.jalvivia.android.socialevents.list.presentation.EventsViewState
import net.jalvivia.android.socialevents.list.repository.ApiEventListRepository
import net.jalvivia.android.socialevents.list.repository.RemoteSocialEventsAvailability
import net.jalvivia.remoteconfig.RemoteConfig

class SocialEventsListModule(
    resources: Resources,
    remoteConfig: RemoteConfig,
    brandResources: BrandResources,
    service: SocialEventsService,
    accountGateway: AccountGateway
) {

    /**
     * Only the presenter wired below writes here; consumers see just the read-only state.
     */
    private val mutableState = MutableLiveData<EventsViewState>()

    val state: LiveData<EventsViewState> = mutableState

    /**
     * The presenter publishes through postValue. It can be called from any thread and delivers on
     * the main thread; if several values are posted before delivery, only the last one reaches
     * observers.
     */
    val useCase: SocialEventsListUseCase = SocialEventsListInteractor(
        ApiEventListRepository(service = service),
        RemoteSocialEventsAvailability(remoteConfig),
        accountGateway,
        EventListPresenter(
            resources = resources,
            brandResources = brandResources,
            view = mutableState::postValue
        )
    )

}
