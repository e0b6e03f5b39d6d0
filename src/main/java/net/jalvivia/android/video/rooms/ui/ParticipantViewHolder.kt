/*
 * Binds one participant card: the text, the mic and speaking status, and either a live room view
 * or a picture loaded with Glide. A full bind stores the data and then runs the audio part and the
 * video part. The adapter can also call those parts alone for payload updates. For the local
 * participant, each of those parts also sends its mic or camera state to the listener. release
 * hides the room view using the data from the last full bind, so bind must have run before it.
 */
package net.jalvivia.android.video.rooms.ui

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import net.jalvivia.android.design.GradientBorderDrawable
import net.jalvivia.android.live.video.rooms.RoomsColorIds
import net.jalvivia.android.live.video.rooms.RoomsDimenIds
import net.jalvivia.android.live.video.rooms.RoomsDrawableIds
import net.jalvivia.android.live.video.rooms.databinding.RoomsCardItemBinding
import net.jalvivia.android.video.room.participants.presentation.VideoRoomParticipantViewData as ParticipantViewData
import net.jalvivia.android.video.rooms.VideoRoomsRouter

class ParticipantViewHolder(
    itemView: View,
    private val memberMeListener: ParticipantListener,
    private val viewLinker: VideoRoomsRouter
) : RecyclerView.ViewHolder(itemView) {

    private val binding = RoomsCardItemBinding.bind(itemView)

    /**
     * Set only by a full bind and read by release; the audio and video parts do not update it.
     */
    private lateinit var participantViewData: ParticipantViewData

    init {
        with(binding) {
            with(root.context) {
                val resources = resources
                // The border gradient runs from hintColor to a fixed accent. It is
                // built once per holder, not on every bind.
                badgeLayout.foreground = GradientBorderDrawable(
                    root,
                    resources.getDimension(RoomsDimenIds.avatarBorderRadius),
                    intArrayOf(ContextCompat.getColor(this, RoomsColorIds.hintColor), 0xffae3bba.toInt())
                )
            }
        }
    }
    
    private fun onModerationClick(viewData: ParticipantViewData, view: View) {
        memberMeListener.onModerationMenuClick(viewData.sessionUserId, viewData.flowCareViewData)
    }

    fun bind(viewData: ParticipantViewData) {
        participantViewData = viewData

        with(binding) {
            subtitleView.text = viewData.username
            titleView.text = viewData.info
            moreButton.isVisible = !viewData.isLocal
            // The click lambda captures this bind's data, so each full bind swaps in the current
            // participant.
            moreButton.setOnClickListener { onModerationClick(viewData, it) }
        }

        bindAudioState(viewData)
        bindVideoState(viewData)
    }
    
    fun bindAudioState(viewData: ParticipantViewData) {
        // Local rows only report mic state to the listener. Remote rows show the content layout in
        // place of the status icon while muted by me.
        if (viewData.isLocal) {
            memberMeListener.onAudioStateChanged(viewData.audioEnabled, viewData.micContentDescription, viewData.micClickTrackingAction)
        } else {
            binding.contentLayout.isVisible = viewData.isMutedByMe
            binding.statusIcon.isVisible = !viewData.isMutedByMe
        }

        // Speaking outranks the mic state, so a speaker with audio off still shows the speaking
        // icon.
        binding.statusIcon.setImageResource(
            when {
                viewData.speaking -> RoomsDrawableIds.speakingIcon
                viewData.audioEnabled -> RoomsDrawableIds.micOnIcon
                else -> RoomsDrawableIds.micOffIcon
            }
        )
        // The badge's selected state follows speaking.
        binding.badgeLayout.isSelected = viewData.speaking
    }
    
    fun bindVideoState(viewData: ParticipantViewData) {
        with(binding) {
            // Exactly one of the live view and the thumbnail is visible.
            roomsView.isVisible = viewData.videoEnabled
            thumbnailView.isVisible = !viewData.videoEnabled

            if (viewData.isLocal) {
                memberMeListener.onVideoStateChanged(viewData.videoEnabled, viewData.cameraContentDescription, viewData.cameraClickTrackingAction)
            }

            // Local video is shown without a user id; remote video is attached by session user id.
            if (viewData.videoEnabled) {
                if (viewData.isLocal) {
                    viewLinker.showRoomView(roomsView)
                }
                else {
                    viewLinker.showRoomViewForUser(roomsView, viewData.sessionUserId)
                }
            } else {
                // With video off, Glide loads the picture and shows the placeholder until it
                // arrives.
                Glide.with(binding.thumbnailView.context)
                    .load((viewData.picture))
                    .placeholder(viewData.placeholder)
                    .into(thumbnailView)
            }
        }
    }

    fun release() {
        // Only remote rows are hidden, matching the per-user show in bindVideoState.
        if (!participantViewData.isLocal) {
            viewLinker.hideRoomViewForUser(participantViewData.sessionUserId)
        }
    }
}
