/*
 * Fetches rooms from the remote service and converts the JSON model into the domain LiveRooms.
 * Network, status and parsing failures are all rethrown as LiveRoomsException, so the loader needs
 * to handle only one exception type.
 */
package net.jalvivia.android.discover.live.rooms.repository

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.liverooms.JsonLiveRooms
import net.jalvivia.android.api.xl.services.LiveRoomsService
import net.jalvivia.android.discover.live.rooms.core.LiveRooms
import net.jalvivia.android.discover.live.rooms.core.LiveRoomsRepository
import net.jalvivia.android.discover.live.rooms.repository.parser.LiveRoomsConverter

class XlLiveRoomsRepository(
    private val liveRoomsService: LiveRoomsService,
    private val liveRoomsParser: LiveRoomsConverter
) : LiveRoomsRepository {

    override fun load(): LiveRooms {
        val apiResponse: ApiResponse<JsonLiveRooms>

        try {
            apiResponse = liveRoomsService.getRooms()
        } catch (e: XlException) {
            throw LiveRoomsException("Network error", e)
        }

        // A failed response puts its code in the message, for example a 404 gives "Request not
        // successful (404)".
        if (!apiResponse.isSuccessful) {
            throw LiveRoomsException("Request not successful (${apiResponse.code})", apiResponse.throwable)
        }

        try {
            // A null body throws inside this try, so the catch below wraps it again as "Parsing
            // error", with the null-body exception as its cause.
            val body = apiResponse.body ?: throw LiveRoomsException("Body is null", apiResponse.throwable)
            return liveRoomsParser.convert(body)

        } catch (e: Throwable) {
            throw LiveRoomsException("Parsing error", e)
        }
    }

}
