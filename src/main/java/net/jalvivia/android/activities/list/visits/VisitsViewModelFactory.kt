/*
 * Supplies four view model classes to `ViewModelProvider`, each assembled from collaborators
 * already exposed by an injected module together with the IO context from `executorFactory`. The
 * modules own the interactors, use cases and live data, and this factory only wires them into the
 * constructors. `ViewModelProvider` calls `create` when it has no cached instance for the
 * requested key, so each builder normally runs once per owner and key. The module properties are
 * read at that moment.
 */
package net.jalvivia.android.activities.list.visits

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.activities.lists.boost.promotion.get.PromoBoostComponent
import net.jalvivia.android.activities.lists.boost.promotion.get.PromoBoostViewModel
import net.jalvivia.android.activities.lists.boost.promotion.put.ActivateBoostModule
import net.jalvivia.android.activities.lists.boost.promotion.put.ActivateBoostViewModel
import net.jalvivia.android.activities.lists.counter.CounterListFactory
import net.jalvivia.android.activities.lists.counter.CounterListViewModel
import net.jalvivia.android.contact.filter.access.ContactFilterAccessModule
import net.jalvivia.android.contact.filter.access.ContactFilterAccessViewModel
import net.jalvivia.android.executor.ExecutorFactory

class VisitsViewModelFactory(
    private val executorFactory: ExecutorFactory,
    private val contactFilterAccessModule: ContactFilterAccessModule,
    private val counterListModule: CounterListFactory,
    private val promoBoostModule: PromoBoostComponent,
    private val activateBoostModule: ActivateBoostModule
) : ViewModelProvider.Factory {

    /**
     * Classes are matched by exact equality, so a subclass or any other class throws
     * `IllegalArgumentException` with the class in its message. The unchecked cast holds because
     * each branch returns an instance of exactly the class it matched.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        when (modelClass) {
            ContactFilterAccessViewModel::class.java -> buildContactFilterAccessViewModel()
            CounterListViewModel::class.java -> buildCounterListViewModel()
            PromoBoostViewModel::class.java -> buildPromoBoostViewModel()
            ActivateBoostViewModel::class.java -> buildActivateBoostViewModel()
            else -> throw IllegalArgumentException("Cannot build view model: $modelClass")
        } as T

    /**
     * Arguments are positional here, so their order must follow the `ActivateBoostViewModel`
     * constructor: the IO context first, then the use case, then the view state.
     */
    private fun buildActivateBoostViewModel() = ActivateBoostViewModel(
        executorFactory.ioContext,
        activateBoostModule.activateBoostUseCase,
        activateBoostModule.viewState
    )

    private fun buildContactFilterAccessViewModel() = ContactFilterAccessViewModel(
        executorFactory.ioContext,
        contactFilterAccessModule.liveData,
        contactFilterAccessModule.interactor
    )

    /**
     * Named arguments keep the interactor and live data bound correctly regardless of their order
     * in the `CounterListViewModel` constructor. The IO context stays positional and must remain
     * first.
     */
    private fun buildCounterListViewModel() = CounterListViewModel(
        executorFactory.ioContext,
        interactor = counterListModule.interactor,
        liveData = counterListModule.liveDataView
    )

    /**
     * The interactor and state come from the same `PromoBoostComponent` instance, so a view model
     * built here shares them with any other consumer of that component.
     */
    private fun buildPromoBoostViewModel() = PromoBoostViewModel(
        executorFactory.ioContext,
        promoBoostModule.interactor,
        promoBoostModule.state
    )
}
