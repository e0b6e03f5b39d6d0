/*
 * Four singleton objects; the interactor compares them with ==, which matches the same object.
 */
package net.jalvivia.android.utils.ui.views.connectivity.presentation

/**
 * What the connection banner shows.
 */
sealed class ConnectionState {
    object Connected : ConnectionState()
    object Disconnected : ConnectionState()
    object Syncing : ConnectionState()
    object Hidden : ConnectionState()
}
