/*
 * Declares the social-events calls: list all events, read one event, post a command, page through
 * an event's attendees, and subscribe to or unsubscribe from an event. Each call may throw
 * XlException, and the calls that return a nullable payload leave callers to handle a missing
 * body.
 */
package net.jalvivia.android.api.xl.services

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.XLResultErrors
import net.jalvivia.android.api.xl.models.socialevents.JsonAttendeeListPaginated
import net.jalvivia.android.api.xl.models.socialevents.JsonCommandBody
import net.jalvivia.android.api.xl.models.socialevents.JsonEventList
import net.jalvivia.android.api.xl.models.socialevents.JsonInvitationBody
import net.jalvivia.android.api.xl.models.socialevents.JsonSocialEvents

interface SocialEventsService {

    @Throws(XlException::class)
    fun getEventList(): ApiResponse<JsonEventList>

    @Throws(XlException::class)
    fun getEvent(eventId: String): ApiResponse<JsonSocialEvents?>

    @Throws(XlException::class)
    fun postCommand(body: JsonCommandBody): ApiResponse<Void>

    /**
     * Takes a whole URL instead of an event id, limit and offset, so a later page is addressed by
     * that link alone.
     */
    @Throws(XlException::class)
    fun getAttendeeListNext(url: String): ApiResponse<JsonAttendeeListPaginated?>

    @Throws(XlException::class)
    fun getAttendeeList(eventId: String, limit: Int, offset: Int): ApiResponse<JsonAttendeeListPaginated?>

    @Throws(XlException::class)
    fun subscribe(eventId: String): ApiResponse<Void>

    @Throws(XlException::class)
    fun unsubscribe(eventId: String): ApiResponse<Void>
}
