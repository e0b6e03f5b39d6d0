/*
 * A success carries the resolved place id; an error carries nothing.
 */
package net.jalvivia.android.reg.form.location.presenter

sealed class LocationViewState {
    data class Success(val placeId: String) : LocationViewState()
    object Error : LocationViewState()
}
