package net.jalvivia.android.activities.lists.counter.core

import net.jalvivia.android.counters.store.CounterType

/**
 * The counter card of a filtered list: visits or favourites, how many, and whether the user is
 * premium (which picks the alternate description).
 */
data class CounterList(val isFavorite: Boolean, val count: Int, val useAlternateDescription: Boolean)

interface CounterListDataSource {
    fun findCounterList(counter: CounterType): CounterList?
}

interface CounterListInteractor {
    fun load(counter: CounterType)
}

interface CounterListPresenter {
    fun onError(e: Throwable)
    fun onEmpty()
    fun onLoaded(counterList: CounterList)
}
