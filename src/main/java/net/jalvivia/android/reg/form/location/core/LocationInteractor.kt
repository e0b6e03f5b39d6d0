/*
 * Takes a chosen place's id and coordinates; LocationInteractorImpl implements it.
 */
package net.jalvivia.android.reg.form.location.core

interface LocationInteractor {

    fun selectLocation(id: String, latitude: Double, longitude: Double)
}
