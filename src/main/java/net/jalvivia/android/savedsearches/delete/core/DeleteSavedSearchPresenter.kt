/*
 * Declares the two callbacks a delete reports to: a failure, or success with the id.
 */
package net.jalvivia.android.savedsearches.delete.core

interface DeleteSavedSearchPresenter {

    fun onError(throwable: Throwable)

    fun onDeleted(id: Int)

}
