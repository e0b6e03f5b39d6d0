/*
 * Fetches a room's call event from the video-call service and maps it to CallMessageInfos. A
 * second members request fetches the nickname only for missed or declined calls the user
 * initiated. Every failure leaves as CallMessageException: network exceptions, unsuccessful
 * responses with their code, and any error while building the result. Build errors include a null
 * body or a missing memberId, nickname or account gender.
 */
package net.jalvivia.android.inboxplugin.call.repository

import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.videocall.CallEvent
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.api.xl.services.VideoCallService
import net.jalvivia.android.inboxplugin.call.core.CallMessageException
import net.jalvivia.android.inboxplugin.call.core.CallMessageSource

class CallMessageRepositoryImpl(
    private val videoCallService: VideoCallService,
    private val membersService: MembersService,
    private val accountGateway: AccountGateway
) : CallMessageSource {

    override fun fetchCallMessageInfos(roomId: String): CallMessageInfos {
        val resp = try {
            videoCallService.getCallInfos(roomId)
        } catch (t: XlException) {
            throw CallMessageException("Network error", t)
        }

        if (resp.isSuccessful) {
            // Any throwable here is rewrapped as a parsing error, including the null-body
            // exception below and CallMessageExceptions thrown by the nested nickname lookup.
            try {
                val infos = resp.body ?: throw CallMessageException("Body is null", resp.throwable)
                return CallMessageInfos(
                    roomId = infos.roomId,
                    status = CallStatusMapper.map(infos.event),
                    duration = (infos.duration ?: 0L).toInt(),
                    memberName = if (infos.event !in listOf(CallEvent.MISSED_CALL_INITIATED, CallEvent.DECLINED_CALL_INITIATED)) ""
                    else fetchNickname(requireNotNull(infos.memberId)),
                    isAudioOnly = infos.audioOnly,
                    isMale = requireNotNull(accountGateway.getAccount()?.isMale)
                )
            } catch (t: Throwable) {
                throw CallMessageException("Parsing error", t)
            }
        } else {
            throw CallMessageException("Request not successful (${resp.code})", resp.throwable)
        }
    }

    private fun fetchNickname(memberId: String): String {
        val resp = try {
            membersService
                .getMemberWithIncludes(memberId, mutableListOf("profile"))
        } catch (t: XlException) {
            throw CallMessageException("Network error", t)
        }
        if (resp.isSuccessful) {
            try {
                val member = resp.body ?: throw CallMessageException("Body is null", resp.throwable)
                // The profile include is requested to get the nickname; a null nickname fails the
                // lookup as a parsing error.
                return requireNotNull(member.member.nickname) { "nickname is required" }
            } catch (t: Throwable) {
                throw CallMessageException("Parsing error", t)
            }
        } else {
            throw CallMessageException("Request not successful (${resp.code})", resp.throwable)
        }
    }
}
