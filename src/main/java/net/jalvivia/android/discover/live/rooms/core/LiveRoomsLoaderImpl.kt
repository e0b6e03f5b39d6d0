/*
 * Loads rooms from the repository and passes the outcome to the presenter as an empty, populated
 * or error result.
 */
package net.jalvivia.android.discover.live.rooms.core

import net.jalvivia.android.discover.live.rooms.repository.LiveRoomsException

internal class LiveRoomsLoaderImpl (
    private val repository: LiveRoomsRepository,
    private val presenter: LiveRoomsPresenter
) : LiveRoomsInteractor {

    override fun load() {
        try {
            val trackChallenges = repository.load()
            if (trackChallenges.liveRooms.isEmpty()) {
                presenter.showEmpty()
            } else {
                presenter.showLiveRooms(trackChallenges)
            }
        } catch (throwable: LiveRoomsException) {
            // Only LiveRoomsException is caught here; any other exception goes on to the caller of
            // load.
            presenter.showError(throwable)
        }
    }

}
