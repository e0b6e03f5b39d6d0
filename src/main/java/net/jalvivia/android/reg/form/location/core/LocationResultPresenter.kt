/*
 * Receives a place selection's outcome: the resolved place id, or the error.
 */
package net.jalvivia.android.reg.form.location.core

interface LocationResultPresenter {

    fun onError(e: Throwable)

    fun onPlaceSelected(placeId: String)
}
