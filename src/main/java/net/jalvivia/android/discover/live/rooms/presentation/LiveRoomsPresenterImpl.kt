/*
 * Turns loader outcomes into LiveRoomsViewState values and pushes each one to the view callback
 * given at construction. A populated result pairs a label read from Android resources with the
 * rooms mapped to view data. Errors are logged through Timber before the Error state is emitted.
 */
package net.jalvivia.android.discover.live.rooms.presentation

import android.content.res.Resources

import net.jalvivia.android.discover.live.rooms.LiveRoomsStrings
import net.jalvivia.android.discover.live.rooms.core.LiveRoom
import net.jalvivia.android.discover.live.rooms.core.LiveRooms
import net.jalvivia.android.discover.live.rooms.core.LiveRoomsPresenter
import net.jalvivia.android.discover.live.rooms.repository.LiveRoomsException
import timber.log.Timber

class LiveRoomsPresenterImpl(
    private val view: (LiveRoomsViewState) -> Unit,
    private val resources: Resources
) : LiveRoomsPresenter {

    override fun showEmpty() {
        view(LiveRoomsViewState.Empty)
    }

    override fun showLiveRooms(liveRooms: LiveRooms) {
        val label = resources.getString(LiveRoomsStrings.liveRoomsLabel)

        // The resource label is placed in the Success field named openingHours.
        view(LiveRoomsViewState.Success(
                label,
                liveRooms.liveRooms.toViewData(liveRooms.isActive)
        ))
    }

    override fun showError(e: LiveRoomsException) {
        Timber.e(e)
        view(LiveRoomsViewState.Error)
    }

    /**
     * Copies each LiveRoom field by field, with imageUrl becoming image, and stamps every item
     * with the same isLiveEnabled flag; an empty list maps to an empty list.
     */
    fun List<LiveRoom>.toViewData(isLiveEnabled: Boolean): List<LiveRoomViewData> = map {
        LiveRoomViewData(
                it.id,
                it.imageUrl,
                it.title,
                it.description,
                it.activeParticipantCount,
                it.participantsPreview,
                it.status,
                isLiveEnabled
        )
    }

}
