/*
 * Builds the filtered-visits feature by wiring a repository, a presenter and an interactor
 * together and exposing the interactor as `core`. The repository draws on the paged member store,
 * interactions, blocks and the contact filter service. The presenter turns results into
 * `VisitsFilteredViewState` values and posts them into `mutableState`, which outside code reads
 * through the read-only `state`. Calls on `core` therefore end up as new values on `state`.
 */
package net.jalvivia.android.activities.lists.visits.filtered

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.activities.lists.visits.filtered.core.VisitsFilteredInteractor
import net.jalvivia.android.activities.lists.visits.filtered.core.VisitsFilteredUseCase
import net.jalvivia.android.activities.lists.visits.filtered.presentation.VisitsFilteredPresenterImpl
import net.jalvivia.android.activities.lists.visits.filtered.presentation.VisitsFilteredViewState
import net.jalvivia.android.activities.lists.visits.filtered.repository.VisitsFilteredRepository
import net.jalvivia.android.api.xl.services.ContactFilterService
import net.jalvivia.android.members.interactions.InteractionsStore
import net.jalvivia.android.members.list.common.presenter.MemberListPresenter
import net.jalvivia.android.members.list.common.presenter.TimeElapsedFormatter
import net.jalvivia.android.members.list.common.repository.MemberListMapper
import net.jalvivia.android.members.list.common.repository.PagedMemberStore
import net.jalvivia.android.members.store.BlockStore

class VisitsFilteredDependencies(
    private val accountGateway: AccountGateway,
    val pagedMemberStore: PagedMemberStore,
    private val interactionsStore: InteractionsStore,
    private val blockStore: BlockStore,
    private val resources: Resources,
    private val contactFilterService: ContactFilterService,
    private val timeElapsedFormatter: TimeElapsedFormatter
) {

    /**
     * This must be declared above `core`, because property initializers run in order; `createCore`
     * binds `mutableState::postValue`, which would fail if this field were not yet set.
     */
    private val mutableState = MutableLiveData<VisitsFilteredViewState>()
    val state: LiveData<VisitsFilteredViewState> = mutableState

    /**
     * Built once, during construction, so each instance owns exactly one repository, presenter and
     * interactor.
     */
    val core: VisitsFilteredUseCase = createCore()

    private fun createCore(): VisitsFilteredInteractor {
        // A new `MemberListMapper` is created here, so mappers are never shared between instances.
        val repository = VisitsFilteredRepository(
            accountGateway = accountGateway,
            pagedMemberStoreReader = pagedMemberStore,
            interactionsStore = interactionsStore,
            blockStore = blockStore,
            memberParser = MemberListMapper(),
            contactFilterService = contactFilterService
        )
        // Using `postValue` lets the presenter emit from any thread; LiveData delivers the value
        // on the main thread, and if several posts arrive before dispatch, only the last one is
        // kept.
        val presenter = VisitsFilteredPresenterImpl(
            view = mutableState::postValue,
            resources = resources,
            memberListFormatter = MemberListPresenter(
                resources = resources,
                timeElapsedFormatter = timeElapsedFormatter
            )
        )
        return VisitsFilteredInteractor(
            repository = repository,
            presenter = presenter
        )
    }
}
