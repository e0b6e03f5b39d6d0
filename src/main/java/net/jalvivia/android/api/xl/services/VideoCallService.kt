/*
 * A call is created from a receiver body, and after that it is joined, ended or declined by room
 * id. getVideoCallRights is asked per aboId, and getCallInfos reads a room's details.
 */
package net.jalvivia.android.api.xl.services

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.videocall.JsonCall
import net.jalvivia.android.api.xl.models.videocall.JsonCallInfos
import net.jalvivia.android.api.xl.models.videocall.JsonCallReceiverBody
import net.jalvivia.android.api.xl.models.videocall.JsonRightsVideoCall

/**
 * Video calls between members.
 */
interface VideoCallService {

    @Throws(XlException::class)
    fun getCallInfos(roomId: String): ApiResponse<JsonCallInfos>

    @Throws(XlException::class)
    fun getVideoCallRights(aboId: String): ApiResponse<JsonRightsVideoCall>

    /**
     * createCall and joinCall both answer with a JsonCall, while endCall and declineCall carry no
     * payload.
     */
    @Throws(XlException::class)
    fun createCall(body: JsonCallReceiverBody): ApiResponse<JsonCall>

    @Throws(XlException::class)
    fun joinCall(roomId: String): ApiResponse<JsonCall>

    @Throws(XlException::class)
    fun endCall(roomId: String): ApiResponse<Void>

    @Throws(XlException::class)
    fun declineCall(roomId: String): ApiResponse<Void>
}
