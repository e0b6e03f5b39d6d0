/*
 * Runs the video chat requests: reading a call's details and a member's video call rights,
 * creating a call from a receiver body, and joining, ending or declining a call by room id. Create
 * and join answer with a JsonCall, while end and decline carry no response body. The proxy is
 * created once from the supplier, and each call asks the supplier again for the Retrofit passed to
 * executeForApiResponse.
 */
package net.jalvivia.android.api.xl.services

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.executeForApiResponse
import net.jalvivia.android.api.xl.models.videocall.JsonCall
import net.jalvivia.android.api.xl.models.videocall.JsonCallInfos
import net.jalvivia.android.api.xl.models.videocall.JsonCallReceiverBody
import net.jalvivia.android.api.xl.models.videocall.JsonRightsVideoCall
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Implementation of [VideoCallService]
 */
class RetrofitVideoCallService(
    private val retrofit: () -> Retrofit
) : VideoCallService {

    /**
     * Every room operation puts roomId in the path, so getCallInfos("r1") reads
     * /videochat/calls/r1 and joinCall("r1") posts to /videochat/calls/r1/join.
     */
    interface Service {
        @GET("/videochat/calls/{roomId}")
        fun getCallInfos(@Path("roomId") roomId: String): Call<JsonCallInfos>

        @GET("/videochat/rights/{aboId}")
        fun getRights(@Path("aboId") aboId: String): Call<JsonRightsVideoCall>

        @POST("/videochat/calls")
        fun create(@Body body: JsonCallReceiverBody): Call<JsonCall>

        @POST("/videochat/calls/{roomId}/join")
        fun join(@Path("roomId") roomId: String): Call<JsonCall>

        @POST("/videochat/calls/{roomId}/end")
        fun end(@Path("roomId") roomId: String): Call<Void>

        @POST("/videochat/calls/{roomId}/decline")
        fun decline(@Path("roomId") roomId: String): Call<Void>
    }

    private val service: Service by lazy { retrofit().create(Service::class.java) }

    override fun getCallInfos(roomId: String): ApiResponse<JsonCallInfos> =
        service.getCallInfos(roomId).executeForApiResponse(retrofit())

    /**
     * The rights are looked up by the aboId in the path, apart from any room.
     */
    override fun getVideoCallRights(aboId: String): ApiResponse<JsonRightsVideoCall> =
        service.getRights(aboId).executeForApiResponse(retrofit())

    override fun createCall(body: JsonCallReceiverBody): ApiResponse<JsonCall> =
        service.create(body).executeForApiResponse(retrofit())

    override fun joinCall(roomId: String): ApiResponse<JsonCall> =
        service.join(roomId).executeForApiResponse(retrofit())

    override fun endCall(roomId: String): ApiResponse<Void> =
        service.end(roomId).executeForApiResponse(retrofit())

    override fun declineCall(roomId: String): ApiResponse<Void> =
        service.decline(roomId).executeForApiResponse(retrofit())
}
