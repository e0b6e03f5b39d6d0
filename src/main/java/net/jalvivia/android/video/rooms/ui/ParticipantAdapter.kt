/*
 * Shows participant rows in a RecyclerView, using ParticipantDiffCallback to find changes. A full
 * bind calls the holder's bind, and a payload bind calls only its audio or video part. A recycled
 * holder is released so the room view for its last user is hidden.
 */
package net.jalvivia.android.video.rooms.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import net.jalvivia.android.live.video.rooms.RoomsLayoutIds
import net.jalvivia.android.video.room.participants.presentation.VideoRoomParticipantViewData as ParticipantViewData
import net.jalvivia.android.video.rooms.VideoRoomsRouter

class ParticipantAdapter(private val memberListener: ParticipantListener, private val viewLinker: VideoRoomsRouter) : ListAdapter<ParticipantViewData, ParticipantViewHolder>(ParticipantDiffCallback()) {
    override fun onBindViewHolder(holder: ParticipantViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onBindViewHolder(holder: ParticipantViewHolder, position: Int, payloads: List<Any>) {
        if (payloads.isEmpty()) {
            // With no payloads the base class falls back to the two-argument onBindViewHolder,
            // which does a full bind.
            super.onBindViewHolder(holder, position, payloads)
        }
        else {
            val item = getItem(position)
            // Each payload is one tag or a list of both tags, and RecyclerView can merge several
            // updates into one call, so the list is flattened. For example, [AUDIO, [AUDIO,
            // VIDEO]] becomes AUDIO, AUDIO, VIDEO, and audio is bound twice.
            payloads.flatMap { it as? List<*> ?: listOf(it) }.forEach {
                if (it == ChangePayload.AUDIO) {
                    holder.bindAudioState(item)
                }
                if (it == ChangePayload.VIDEO) {
                    holder.bindVideoState(item)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ParticipantViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(RoomsLayoutIds.participantLayout, parent, false),
            memberListener,
            viewLinker
        )

    override fun onViewRecycled(holder: ParticipantViewHolder) {
        // Release runs before the base call so the room view is hidden before the holder is
        // reused.
        holder.release()
        super.onViewRecycled(holder)
    }
}
