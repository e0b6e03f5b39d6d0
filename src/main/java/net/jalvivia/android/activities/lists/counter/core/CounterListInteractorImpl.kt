/*
 * Loads a counter list from the data source and sends it to exactly one presenter callback.
 */
package net.jalvivia.android.activities.lists.counter.core

import net.jalvivia.android.activities.lists.counter.repository.CounterListException
import net.jalvivia.android.counters.store.CounterType

class CounterListInteractorImpl(

        private val repository: CounterListDataSource,

        private val presenter: CounterListPresenter

) : CounterListInteractor {

    override fun load(counter: CounterType) {
        try {
            val counterList = repository.findCounterList(counter)
            // A null list and a count of zero or less are both shown as empty, so count 0 calls
            // onEmpty and never onLoaded.
            if (counterList == null || counterList.count <= 0) {
                presenter.onEmpty()
                return
            }
            presenter.onLoaded(counterList)
        } catch (e: CounterListException) {
            presenter.onError(e)
        }
    }

}
