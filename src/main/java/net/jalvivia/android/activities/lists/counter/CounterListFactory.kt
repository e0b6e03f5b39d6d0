/*
 * Builds the counter list pipeline by wiring a repository and a presenter into an interactor. The
 * presenter's output is posted into one shared LiveData, which is exposed read-only as
 * liveDataView.
 */
package net.jalvivia.android.activities.lists.counter

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.api.xl.services.ContactFilterService
import net.jalvivia.android.activities.lists.counter.core.CounterListInteractor
import net.jalvivia.android.activities.lists.counter.core.CounterListInteractorImpl
import net.jalvivia.android.activities.lists.counter.presentation.CounterListState
import net.jalvivia.android.activities.lists.counter.presentation.CounterListViewPresenter
import net.jalvivia.android.activities.lists.counter.repository.CounterListRepository
import net.jalvivia.android.counters.store.CounterStoreReader

class CounterListFactory(
    private val counterStoreReader: CounterStoreReader,
    private val contactFilterService: ContactFilterService,
    private val accountGateway: AccountGateway,
    private val resources: Resources
) {

    /**
     * This must be declared before interactor because property initializers run in order, and
     * moving it below would give the presenter's callback a null LiveData.
     */
    private val liveData = MutableLiveData<CounterListState>()

    val interactor: CounterListInteractor = createInteractor()
    val liveDataView: LiveData<CounterListState> = liveData

    fun createInteractor(): CounterListInteractorImpl {
        val repository = CounterListRepository(contactFilterService, counterStoreReader, accountGateway)
        // postValue lets the presenter publish states from a background thread.
        val presenter = CounterListViewPresenter(resources, liveData::postValue)

        return CounterListInteractorImpl(repository, presenter)
    }

}
