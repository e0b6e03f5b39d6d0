/*
 * Builds the video-room participant list by joining the session's live room members with profile
 * data from a ParticipantsProvider, then adding per-session volume levels. Each emission of
 * session participants triggers a provider fetch for all of their user ids. Members are parsed
 * with interactions from both the response and the shared interactions store. Provider and parsing
 * failures reach the flow as VideoRoomParticipantsException.
 */
package net.jalvivia.android.video.room.participants.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import net.jalvivia.android.api.xl.models.apixl.interactions.Interaction
import net.jalvivia.android.api.xl.models.apixl.members.Member
import net.jalvivia.android.api.xl.models.liverooms.JsonCurrentParticipants
import net.jalvivia.android.members.interactions.InteractionsStore
import net.jalvivia.android.members.list.common.core.SimpleMember
import net.jalvivia.android.members.list.common.repository.MemberParser
import net.jalvivia.android.video.room.participants.core.VideoRoomParticipant
import net.jalvivia.android.video.room.participants.core.VideoRoomParticipantsException
import net.jalvivia.android.video.room.participants.core.VideoRoomParticipantsRepository
import net.jalvivia.android.video.rooms.VideoRoomsDataSource
import net.jalvivia.android.video.rooms.models.RoomMember
import timber.log.Timber

class VideoRoomParticipantsRepositoryImpl(
    private val provider: ParticipantsProvider,
    private val memberParser: MemberParser,
    private val interactionsStore: InteractionsStore,
    private val session: VideoRoomsDataSource
) : VideoRoomParticipantsRepository {

    interface ParticipantsProvider {
        fun getParticipants(roomId: String, aboIds: List<String>): JsonCurrentParticipants
    }

    override fun observeParticipants(roomId: String): Flow<List<VideoRoomParticipant>> {
        return session.participants
            .map { value ->
                Timber.tag("VideoRoom").d("VideoRooms: $value")
                // getParticipants is a plain call made inside the map lambda, on whatever
                // dispatcher collects the flow. A thrown exception here ends the flow.
                val members = fetchMembers(roomId, value.map { it.userId })
                value.map { liveRoomParticipant ->
                    // Room members without matching profile keep null profile fields
                    val member = members.firstOrNull { it.aboId == liveRoomParticipant.userId }
                    VideoRoomParticipant(
                        sessionUserId = liveRoomParticipant.sessionId,
                        aboId = liveRoomParticipant.userId,
                        nickname = member?.nickname,
                        age = member?.age,
                        cityName = member?.cityName,
                        picture = member?.image,
                        gender = member?.gender,
                        videoEnabled = liveRoomParticipant.isVideoEnabled,
                        audioEnabled = liveRoomParticipant.isAudioEnabled,
                        isMutedByMe = (liveRoomParticipant as? RoomMember.Member)?.isMutedByMe ?: false,
                        isBlockedByMe = member?.isBlockedByMe ?: false,
                        isLocal = liveRoomParticipant is RoomMember.MemberMe
                    )
                }
            }
            .combine(session.volumes) { participants, volumesMap ->
                Timber.tag("VideoRoom").d("Volumes: $volumesMap")
                // combine emits only after both flows have emitted, then re-emits on either,
                // pairing with the latest of the other. A session id missing from the map gets
                // volume 0, e.g. {"s1" to 5} gives s1 volume 5 and s2 volume 0.
                val mergedParticipants = participants.map {
                    it.copy(volume = volumesMap[it.sessionUserId] ?: 0)
                }
                mergedParticipants
            }
    }

    private fun fetchMembers(roomId: String, aboIds: List<String>): List<SimpleMember> {
        try {
            // All attendees are parsed. The caller matches them by aboId, so extra attendees are
            // ignored and missing ones leave null profile fields.
            return parseMembers(provider.getParticipants(roomId, aboIds).attendees)
        } catch (error: Throwable) {
            // Any Throwable, including one from parsing, becomes the repository's own exception
            // type with the original passed as cause.
            throw VideoRoomParticipantsException(cause = error)
        }
    }

    private fun parseMembers(members: List<Member>): List<SimpleMember> {
        // The third parser argument is always null here.
        return members.map { member ->
            memberParser.parse(member, getMemberInteractions(member), null)
        }
    }

    private fun getMemberInteractions(member: Member): List<Interaction> {
        val apixlInteractions = member.interactions.orEmpty()
        // Store interactions are matched to the member by links?.aboId, so entries without links
        // never match.
        val xlInteractions = interactionsStore.get().interactions
            .filter { it.links?.aboId == member.aboId }
        // Response interactions come first, then store ones; entries present in both appear twice.
        return apixlInteractions + xlInteractions
    }

}
