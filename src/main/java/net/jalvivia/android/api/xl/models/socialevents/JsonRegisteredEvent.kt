/*
 * An event with a registrationState; its generated adapter reads keys as the property names, city
 * and price may be missing, both flags default to false, and the image sits at
 * pictures.links.big.href.
 */
package net.jalvivia.android.api.xl.models.socialevents

import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime
import net.jalvivia.android.api.xl.models.socialevents.common.JsonBackgroundPicture
import net.jalvivia.android.api.xl.models.socialevents.common.JsonPrice

@JsonClass(generateAdapter = true)
data class JsonRegisteredEvent(
    val eventId: Int,
    val startDate: OffsetDateTime,
    val title: String,
    val pictures: JsonBackgroundPicture,
    val isOnline: Boolean,
    val city: String? = null,
    val price: JsonPrice? = null,
    val registrationState: RegistrationState,
    val isInvitationOpen: Boolean = false,
    val isPaymentRequired: Boolean = false
)
