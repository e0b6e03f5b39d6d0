/*
 * Lists rooms, joins one for JsonVideoRoomCredentials, leaves with a user token, and lists a
 * room's current or past participants.
 */
package net.jalvivia.android.api.xl.services

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.XLResultErrors
import net.jalvivia.android.api.xl.models.apixl.pictures.Picture
import net.jalvivia.android.api.xl.models.liverooms.JsonCurrentParticipants
import net.jalvivia.android.api.xl.models.liverooms.JsonLiveRooms
import net.jalvivia.android.api.xl.models.liverooms.JsonPastParticipants
import net.jalvivia.android.api.xl.models.liverooms.JsonVideoRoomCredentials
import net.jalvivia.android.api.xl.models.liverooms.ProviderUserToken

interface LiveRoomsService {

    /**
     * Needs both the room and userToken; returns no body.
     */
    @Throws(XlException::class)
    fun leaveRoom(roomId: String, userToken: String): ApiResponse<Void>

    /**
     * aboIds is one string, not a list.
     */
    @Throws(XlException::class)
    fun getRoomCurrentParticipants(roomId: String, aboIds : String): ApiResponse<JsonCurrentParticipants>

    /**
     * Returns a bare list, not a wrapper object.
     */
    @Throws(XlException::class)
    fun getRoomPastParticipants(roomId: String): ApiResponse<List<JsonPastParticipants>>

    /**
     * The rooms come with JsonLiveRooms' start, end and active flag.
     */
    @Throws(XlException::class)
    fun getRooms(): ApiResponse<JsonLiveRooms>

    @Throws(XlException::class)
    fun joinRoom(roomId: String): ApiResponse<JsonVideoRoomCredentials>
}
