/*
 * Maps activation results to ActivateBoostViewState values and passes them to the view callback.
 */
package net.jalvivia.android.activities.lists.boost.promotion.put.presentation

import net.jalvivia.android.activities.lists.boost.promotion.put.ActivateBoostViewState
import net.jalvivia.android.activities.lists.boost.promotion.put.core.ActivateBoostException
import net.jalvivia.android.activities.lists.boost.promotion.put.core.ActivateBoostPresenter
import timber.log.Timber

class ActivateBoostViewPresenter(private val view: (ActivateBoostViewState) -> Unit) : ActivateBoostPresenter {
    override fun onSuccess() {
        view.invoke(ActivateBoostViewState.Success)
    }

    override fun onError(e: ActivateBoostException) {
        // The failure is logged here because the view only gets the plain Error state, which
        // carries no exception details.
        Timber.e(e)
        view.invoke(ActivateBoostViewState.Error)
    }
}
