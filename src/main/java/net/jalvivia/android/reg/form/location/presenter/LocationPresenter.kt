/*
 * Maps interactor results to LocationViewState values pushed into the view callback, logging
 * errors with Timber before the view receives the Error state.
 */
package net.jalvivia.android.reg.form.location.presenter

import net.jalvivia.android.reg.form.location.core.LocationResultPresenter
import timber.log.Timber

class LocationPresenter(
    private val view: (LocationViewState) -> Unit
) : LocationResultPresenter {

    override fun onError(e: Throwable) {
        Timber.e(e)
        view(LocationViewState.Error)
    }

    override fun onPlaceSelected(placeId: String) {
        view(LocationViewState.Success(placeId))
    }

}
