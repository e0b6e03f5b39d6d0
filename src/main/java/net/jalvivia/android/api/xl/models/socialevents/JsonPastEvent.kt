/*
 * Describes one past event read from JSON; city may be absent and then defaults to null.
 */
package net.jalvivia.android.api.xl.models.socialevents

import com.squareup.moshi.JsonClass
import net.jalvivia.android.api.xl.models.socialevents.common.JsonBackgroundPicture
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class JsonPastEvent(
    val event_id: String,
    val title: String,
    val start_date: OffsetDateTime,
    val pictures: JsonBackgroundPicture,
    val is_online: Boolean,
    val city: String? = null,
) {
    /**
     * Read once at construction from the href of the big picture link.
     */
    val pictureUrl: String = pictures.links.big.href
}
