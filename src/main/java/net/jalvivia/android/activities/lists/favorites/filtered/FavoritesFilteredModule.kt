/*
 * Builds the object graph for the filtered favorites screen and holds the live state that screen
 * renders. createInteractor runs once during construction. It feeds a repository over the account,
 * paged member, interaction, block and contact filter sources into an interactor, whose presenter
 * posts FavoritesFilteredState values into viewState. The view model factory takes interactor,
 * liveViewState and pagedMemberStore from one module, so every view model it builds shares that
 * state and store.
 */
package net.jalvivia.android.activities.lists.favorites.filtered

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.activities.lists.favorites.filtered.core.FavoritesFilteredInteractor
import net.jalvivia.android.activities.lists.favorites.filtered.core.FavoritesFilteredInteractorImpl
import net.jalvivia.android.activities.lists.favorites.filtered.presentation.FavoritesFilteredPresenter
import net.jalvivia.android.activities.lists.favorites.filtered.presentation.FavoritesFilteredState
import net.jalvivia.android.activities.lists.favorites.filtered.repository.FilteredFavoritesRepository
import net.jalvivia.android.api.xl.services.ContactFilterService
import net.jalvivia.android.members.interactions.InteractionsStore
import net.jalvivia.android.members.list.common.presenter.MemberListPresenter
import net.jalvivia.android.members.list.common.presenter.TimeElapsedFormatter
import net.jalvivia.android.members.list.common.repository.MemberListMapper
import net.jalvivia.android.members.list.common.repository.PagedMemberStore
import net.jalvivia.android.members.store.BlockStore

class FavoritesFilteredModule(
    private val accountGateway: AccountGateway,
    val pagedMemberStore: PagedMemberStore,
    private val interactionsStore: InteractionsStore,
    private val blockStore: BlockStore,
    private val resources: Resources,
    private val contactFilterService: ContactFilterService,
    private val timeElapsedFormatter: TimeElapsedFormatter
) {

    /**
     * Must stay declared above interactor, because createInteractor runs during property
     * initialisation and binds viewState::postValue to whatever viewState holds at that moment.
     */
    private val viewState = MutableLiveData<FavoritesFilteredState>()

    val liveViewState: LiveData<FavoritesFilteredState> = viewState

    val interactor: FavoritesFilteredInteractor = createInteractor()

    private fun createInteractor(): FavoritesFilteredInteractorImpl {
        val repository = FilteredFavoritesRepository(
            accountGateway = accountGateway,
            pagedMemberStoreReader = pagedMemberStore,
            interactionsStore = interactionsStore,
            blockStore = blockStore,
            memberParser = MemberListMapper(),
            contactFilterService = contactFilterService
        )
        val memberListFormatter = MemberListPresenter(
            resources = resources,
            timeElapsedFormatter = timeElapsedFormatter
        )
        val presenter = FavoritesFilteredPresenter(
            view = viewState::postValue,
            resources = resources,
            memberListFormatter = memberListFormatter
        )

        return FavoritesFilteredInteractorImpl(
            repository = repository,
            presenter = presenter
        )
    }

}
