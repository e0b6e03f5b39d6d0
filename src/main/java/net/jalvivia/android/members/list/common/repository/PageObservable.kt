package net.jalvivia.android.members.list.common.repository

/**
 * Observable according to data stored and page fetching.
 * Observers can be notified if:
 *  - state of current page changed
 *  - state of next page changed
 *  - payment required state changed
 */
interface PageObservable {

    /**
     * @param observer watching for page state changes
     */
    fun addObserver(observer: () -> Unit)

    /**
     * @param observer to remove
     */
    fun removeObserver(observer: () -> Unit)
}
