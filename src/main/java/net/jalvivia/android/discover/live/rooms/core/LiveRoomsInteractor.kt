package net.jalvivia.android.discover.live.rooms.core

/**
 * Loads the live rooms; the outcome goes to the presenter.
 */
interface LiveRoomsInteractor {
    fun load()
}
