/*
 * Holds one upcoming social event, with property names spelled exactly as the JSON keys; the first
 * eight properties are required, while the last four may be null and default to null.
 */
package net.jalvivia.android.api.xl.models.socialevents

import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime
import net.jalvivia.android.api.xl.models.socialevents.common.JsonBackgroundPicture
import net.jalvivia.android.api.xl.models.socialevents.common.JsonPrice

@JsonClass(generateAdapter = true)
data class JsonUpcomingEvent(
    val event_id: Int,
    val start_date: OffsetDateTime,
    val title: String,
    val pictures: JsonBackgroundPicture,
    val is_online: Boolean,
    val registration_state: RegistrationState,
    val is_partner: Boolean,
    val is_last_remaining_places: Boolean,
    val remaining_places: Int? = null,
    val city: String? = null,
    val price: JsonPrice? = null,
    val link_cta: String? = null
)
