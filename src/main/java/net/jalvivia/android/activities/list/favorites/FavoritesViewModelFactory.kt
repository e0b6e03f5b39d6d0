/*
 * Creates the view models for the favorites screens, giving each the IO coroutine context from
 * executorFactory. ViewModelProvider calls create with the requested class, and create picks the
 * matching builder. Most builders only read an interactor or use case plus a state holder from the
 * matching module. The discover-items model differs: its live data, presenter, interactor and
 * repository are assembled here on every call over the shared membersStore and resources.
 */
package net.jalvivia.android.activities.list.favorites

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.activities.list.favorites.received.FavoritesReceivedListViewModel
import net.jalvivia.android.activities.list.favorites.received.FavoritesReceivedModule
import net.jalvivia.android.activities.list.favorites.sent.FavoritesSentListComponent
import net.jalvivia.android.activities.list.favorites.sent.FavoritesSentListViewModel
import net.jalvivia.android.activities.lists.boost.promotion.get.PromoBoostComponent
import net.jalvivia.android.activities.lists.boost.promotion.get.PromoBoostViewModel
import net.jalvivia.android.activities.lists.boost.promotion.put.ActivateBoostModule
import net.jalvivia.android.activities.lists.boost.promotion.put.ActivateBoostViewModel
import net.jalvivia.android.activities.lists.counter.CounterListFactory
import net.jalvivia.android.activities.lists.counter.CounterListViewModel
import net.jalvivia.android.contact.filter.access.ContactFilterAccessModule
import net.jalvivia.android.contact.filter.access.ContactFilterAccessViewModel
import net.jalvivia.android.discover.discoverItem.core.DiscoverItemsInteractorImpl
import net.jalvivia.android.discover.discoverItem.presentation.DiscoverItemsPresenterImpl
import net.jalvivia.android.discover.discoverItem.presentation.DiscoverItemsState
import net.jalvivia.android.discover.discoverItem.presentation.DiscoverItemsViewModel
import net.jalvivia.android.discover.discoverItem.repository.DiscoverItemsRepositoryImpl
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.membersstore.MembersStore

class FavoritesViewModelFactory(
    private val favoritesSentListModule: FavoritesSentListComponent,
    private val favoritesReceivedListModule: FavoritesReceivedModule,
    private val contactFilterAccessModule: ContactFilterAccessModule,
    private val promoBoostModule: PromoBoostComponent,
    private val activateBoostModule: ActivateBoostModule,
    private val counterListModule: CounterListFactory,
    private val executorFactory: ExecutorFactory,
    private val membersStore: MembersStore,
    private val resources: Resources,
) : ViewModelProvider.Factory {

    /**
     * The cast to T holds because each branch returns an instance of exactly the class it matched.
     * Matching uses class equality, so a subclass or an unlisted class reaches the else and throws
     * IllegalArgumentException rather than returning a wrong type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        when (modelClass) {
            FavoritesReceivedListViewModel::class.java -> createReceivedViewModel()
            FavoritesSentListViewModel::class.java -> createSentViewModel()
            ContactFilterAccessViewModel::class.java -> createContactFilterViewModel()
            CounterListViewModel::class.java -> createCounterListViewModel()
            DiscoverItemsViewModel::class.java -> createDiscoverItemViewModel()
            PromoBoostViewModel::class.java -> createPromoBoostViewModel()
            ActivateBoostViewModel::class.java -> createActivateBoostViewModel()
            else -> throw IllegalArgumentException("cannot build $modelClass")
        } as T

    /**
     * Arguments are positional, so their order must follow the ActivateBoostViewModel constructor:
     * context, then use case, then view state.
     */
    fun createActivateBoostViewModel() =
        ActivateBoostViewModel(
            executorFactory.ioContext,
            activateBoostModule.activateBoostUseCase,
            activateBoostModule.viewState
        )

    fun createContactFilterViewModel() =
        ContactFilterAccessViewModel(
            coroutineContext = executorFactory.ioContext,
            interactor = contactFilterAccessModule.interactor,
            liveData = contactFilterAccessModule.liveData
        )

    fun createCounterListViewModel() =
        CounterListViewModel(
            executorFactory.ioContext,
            counterListModule.liveDataView,
            counterListModule.interactor
        )

    /**
     * Each call creates a new MutableLiveData that is both handed to the view model and wired in
     * as the presenter's output, so whatever the presenter emits reaches that same view model.
     */
    fun createDiscoverItemViewModel(): DiscoverItemsViewModel {
        val liveData = MutableLiveData<DiscoverItemsState>()
        // The presenter writes through postValue, which LiveData accepts from any thread, matching
        // the IO context the view model is given.
        return DiscoverItemsViewModel(
            liveData,
            DiscoverItemsInteractorImpl(
                repository = DiscoverItemsRepositoryImpl(membersStore),
                presenter = DiscoverItemsPresenterImpl(
                    view = liveData::postValue,
                    resources = resources,
                )
            ),
            executorFactory.ioContext
        )
    }

    fun createPromoBoostViewModel() =
        PromoBoostViewModel(
            executorFactory.ioContext,
            promoBoostModule.interactor,
            promoBoostModule.state
        )

    /**
     * The received and sent view models are built the same way and differ only in which module
     * they read: interactor, state and paged member store, in constructor order.
     */
    fun createReceivedViewModel() =
        FavoritesReceivedListViewModel(
            executorFactory.ioContext,
            favoritesReceivedListModule.interactor,
            favoritesReceivedListModule.state,
            favoritesReceivedListModule.pagedMemberStore
        )

    fun createSentViewModel() =
        FavoritesSentListViewModel(
            executorFactory.ioContext,
            favoritesSentListModule.interactor,
            favoritesSentListModule.state,
            favoritesSentListModule.pagedMemberStore
        )
}
