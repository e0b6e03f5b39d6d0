/*
 * Receives the result of a boost activation from the interactor.
 */
package net.jalvivia.android.activities.lists.boost.promotion.put.core

interface ActivateBoostPresenter {
    fun onSuccess()
    fun onError(e: ActivateBoostException)
}
