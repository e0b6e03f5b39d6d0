/*
 * Builds the sent-favorites load pipeline and exposes its output as LiveData. A
 * FavoritesSentRepository reads members from the paged store. A FavoritesListPresenter turns
 * results into ListViewState and posts them into mutableState. FavoritesLoadUseCase ties both to
 * the counter, promotion, eligibility, account and remote config sources. Callers start loading
 * through interactor and observe the results on state.
 */
package net.jalvivia.android.activities.list.favorites.sent

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.activities.list.favorites.common.core.EligibilityChecker
import net.jalvivia.android.activities.list.favorites.common.core.FavoritesLoadUseCase
import net.jalvivia.android.activities.list.favorites.common.core.FavoritesLoader
import net.jalvivia.android.activities.list.favorites.common.presenter.FavoritesListPresenter
import net.jalvivia.android.activities.list.favorites.common.presenter.ListViewState
import net.jalvivia.android.activities.list.favorites.sent.repository.FavoritesSentRepository
import net.jalvivia.android.activities.lists.boost.promotion.get.core.PromoRepository
import net.jalvivia.android.members.interactions.InteractionsStore
import net.jalvivia.android.members.list.common.core.CounterRepository
import net.jalvivia.android.members.list.common.presenter.MemberListPresenter
import net.jalvivia.android.members.list.common.presenter.TimeElapsedFormatter
import net.jalvivia.android.members.list.common.repository.MemberListMapper
import net.jalvivia.android.members.list.common.repository.PagedMemberStore
import net.jalvivia.android.members.store.BlockStore
import net.jalvivia.remoteconfig.RemoteConfig

class FavoritesSentListComponent(

    val pagedMemberStore: PagedMemberStore,
    private val interactionsStore: InteractionsStore,
    private val blockStore: BlockStore,
    private val resources: Resources,
    private val timeElapsedFormatter: TimeElapsedFormatter,
    private val counterRepository: CounterRepository,
    private val promoBoostRepository: PromoRepository,
    private val eligibilityRepository: EligibilityChecker,
    private val accountGateway: AccountGateway,
    private val remoteConfig: RemoteConfig

) {

    /**
     * Only this class writes the state, and observers get it through the read-only state view
     * below, which is the same object.
     */
    private val mutableState = MutableLiveData<ListViewState>()
    val state: LiveData<ListViewState> = mutableState
    /**
     * This must stay below mutableState, because the bound reference mutableState::postValue reads
     * the field when createInteractor runs, so the field must already be initialised by then.
     */
    val interactor = createInteractor()

    private fun createInteractor(): FavoritesLoader {
        // postValue lets the presenter publish from a background coroutine, and if several states
        // are posted before the main thread runs, observers get only the latest one.
        return FavoritesLoadUseCase(
            repository = FavoritesSentRepository(
                pagedMemberStore,
                interactionsStore,
                blockStore,
                MemberListMapper()
            ),
            presenter = FavoritesListPresenter(
                mutableState::postValue,
                resources,
                MemberListPresenter(resources, timeElapsedFormatter)
            ),
            counterRepository = counterRepository,
            promoBoostRepository = promoBoostRepository,
            eligibilityRepository = eligibilityRepository,
            accountGateway = accountGateway,
            remoteConfig = remoteConfig

        )
    }
}
