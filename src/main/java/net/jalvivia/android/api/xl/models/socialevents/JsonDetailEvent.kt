/*
 * Models an event detail response for Moshi code generation, mapping snake_case JSON keys to
 * camelCase properties through @Json names. Properties without a default, such as eventId, title,
 * startDate, pictures, attendees and hasSubPrice, must be present when decoding. Those that
 * default to null or false may be left out.
 */
package net.jalvivia.android.api.xl.models.socialevents

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime
import net.jalvivia.android.api.xl.models.socialevents.common.JsonBackgroundPicture
import net.jalvivia.android.api.xl.models.socialevents.common.JsonPrice
import net.jalvivia.android.api.xl.models.socialevents.details.JsonCategory
import net.jalvivia.android.api.xl.models.socialevents.details.JsonDescription
import net.jalvivia.android.api.xl.models.socialevents.details.JsonVenue
import net.jalvivia.android.api.xl.models.socialevents.details.ParticipantStatus

@JsonClass(generateAdapter = true)
data class JsonDetailEvent(
    @Json(name = "event_id") val eventId: Int,
    val title: String,
    @Json(name = "start_date") val startDate: OffsetDateTime,
    @Json(name = "end_date") val endDate: OffsetDateTime? = null,
    val category: JsonCategory? = null,
    val pictures: JsonBackgroundPicture,
    val price: JsonPrice? = null,
    @Json(name = "participant_status") val participantStatus: ParticipantStatus,
    val description: JsonDescription,
    val venue: JsonVenue? = null,
    @Json(name = "participant_number") val participantNumber: Int,
    @Json(name = "is_online") val isOnline: Boolean,
    @Json(name = "online_url") val onlineUrl: String? = null,
    @Json(name = "registration_state") val registrationState: RegistrationState,
    val attendees: List<JsonAttendee>,
    @Json(name = "attendees_displayable_count") val attendeesDisplayableCount: Int,
    @Json(name = "remaining_places") val remainingPlaces: Int? = null,
    @Json(name = "can_view_attendees") val canViewAttendees: Boolean,
    /**
     * Defaults to `false` when the field is absent.
     */
    @Json(name = "is_unsubscribe_enabled") val isUnsubscribeEnabled: Boolean = false,
    @Json(name = "has_sub_price") val hasSubPrice: Boolean,
)
