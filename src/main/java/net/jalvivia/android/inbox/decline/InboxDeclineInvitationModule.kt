package net.jalvivia.android.inbox.decline

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.api.xl.services.InvitationsService
import net.jalvivia.android.inbox.decline.core.DeclineInvitationInteractor
import net.jalvivia.android.inbox.decline.core.DeclineInvitationRepository
import net.jalvivia.android.inbox.decline.core.DeclineInvitationUseCase
import net.jalvivia.android.inbox.decline.core.DeclinePresenter
import net.jalvivia.android.inbox.decline.presentation.DeclineInvitationViewState
import net.jalvivia.android.inbox.decline.presentation.InboxDeclinePresenter
import net.jalvivia.android.inbox.decline.repository.InboxDeclineRepository

class InboxDeclineInvitationModule(
    invitationsService: InvitationsService,
    origin: String,
    resources: Resources,
    accountGateway: AccountGateway
) {

    private val mutableData = MutableLiveData<DeclineInvitationViewState>()
    /**
     * Read-only view of mutableData; only the presenter writes to it.
     */
    val liveData: LiveData<DeclineInvitationViewState> = mutableData

    /**
     * One interactor per module, shared by every view model the factory builds.
     */
    val interactor: DeclineInvitationUseCase

    /**
     * mutableData is declared above this block, so it is already set when createPresenter binds
     * postValue to it; moving it below would bind the presenter to a field not yet initialised.
     */
    init {
        interactor = createInteractor(
            createRepository(innovationService = invitationsService, origin),
            createPresenter(),
            resources,
            accountGateway
        )
    }

    fun createInteractor(
        repository: DeclineInvitationRepository,
        presenter: DeclinePresenter,
        resources: Resources,
        accountGateway: AccountGateway
    ): DeclineInvitationUseCase =
        DeclineInvitationInteractor(
            declineInvitationRepository = repository,
            declinePresenter = presenter,
            resources = resources,
            accountGateway = accountGateway
        )

    fun createRepository(innovationService: InvitationsService, origin: String): DeclineInvitationRepository =
        InboxDeclineRepository(invitationService = innovationService, origin = origin)

    fun createPresenter(): DeclinePresenter =
        InboxDeclinePresenter(onResult = mutableData::postValue)

}
