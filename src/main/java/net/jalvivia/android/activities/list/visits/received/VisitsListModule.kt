/*
 * Builds the received-visits pipeline once and holds its output. The interactor gets a repository
 * that reads the paged member, interaction and block stores, plus a presenter whose view callback
 * posts each ReceivedVisitsState into the module's own live data. Callers start work through
 * interactor and read results through stateLiveData. The constructor stores stay public so other
 * code can reuse the same instances.
 */
package net.jalvivia.android.activities.list.visits.received

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.jalvivia.android.activities.list.visits.received.core.EligibilityRepository
import net.jalvivia.android.activities.list.visits.received.core.ReceivedVisitsInteractor
import net.jalvivia.android.activities.list.visits.received.core.VisitsUseCase
import net.jalvivia.android.activities.list.visits.received.presenter.ReceivedVisitsPresenter
import net.jalvivia.android.activities.list.visits.received.presenter.ReceivedVisitsState
import net.jalvivia.android.activities.list.visits.received.repository.ReceivedVisitsRepositoryImpl
import net.jalvivia.android.activities.lists.boost.promotion.get.core.PromoRepository
import net.jalvivia.android.members.interactions.InteractionsStore
import net.jalvivia.android.members.list.common.core.CounterRepository
import net.jalvivia.android.members.list.common.presenter.MemberListPresenter
import net.jalvivia.android.members.list.common.presenter.TimeElapsedFormatter
import net.jalvivia.android.members.list.common.repository.MemberListMapper
import net.jalvivia.android.members.list.common.repository.PagedMemberStore
import net.jalvivia.android.members.store.BlockStore
import net.jalvivia.remoteconfig.RemoteConfig

class VisitsListModule(
    val pagedMemberStore: PagedMemberStore,
    val interactionsStore: InteractionsStore,
    val blockStore: BlockStore,
    val resources: Resources,
    val timeElapsedFormatter: TimeElapsedFormatter,
    val counterRepository: CounterRepository,
    val promoBoostRepository: PromoRepository,
    val eligibilityRepository: EligibilityRepository,
    val remoteConfig: RemoteConfig
) {

    /**
     * Declared above interactor because property initializers run top to bottom, so state is
     * already set before buildInteractor wires the presenter callback that reads it.
     */
    internal val state = MutableLiveData<ReceivedVisitsState>()
    val stateLiveData: LiveData<ReceivedVisitsState> = state

    /**
     * Built once per module, so every consumer of this module shares the same interactor,
     * repository and presenter.
     */
    val interactor: VisitsUseCase = buildInteractor()

    private fun buildInteractor(): VisitsUseCase {
        // One mapper instance serves as the repository's member parser.
        val mapper = MemberListMapper()
        // The view callback uses postValue rather than setValue, so the presenter can deliver
        // state from a background thread. LiveData then hands the value to observers on the main
        // thread, and if several posts land before that, only the latest is delivered.
        return ReceivedVisitsInteractor(
            repository = ReceivedVisitsRepositoryImpl(
                pagedMemberStoreReader = pagedMemberStore,
                store = interactionsStore,
                blockStore = blockStore,
                memberParser = mapper
            ),
            presenter = ReceivedVisitsPresenter(
                view = { state.postValue(it) },
                resources = resources,
                memberListFormatter = MemberListPresenter(resources, timeElapsedFormatter)
            ),
            counterRepository = counterRepository,
            promoBoostRepository = promoBoostRepository,
            eligibilityRepository = eligibilityRepository,
            remoteConfig = remoteConfig
        )
    }

}
