package net.jalvivia.android.utils.ui.views.connectivity.interactor

/**
 * Receives each change of the network connection; force asks for the state to be shown again.
 */
interface ConnectionInteractor {
    fun dispatch(connected: Boolean, force: Boolean)
}
