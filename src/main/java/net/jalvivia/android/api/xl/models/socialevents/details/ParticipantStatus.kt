/*
 * A participant's state, read from going, not_going or waiting_payment.
 */
package net.jalvivia.android.api.xl.models.socialevents.details

import com.squareup.moshi.Json

enum class ParticipantStatus {
    @Json(name = "going") GOING,
    @Json(name = "not_going") NOT_GOING,
    @Json(name = "waiting_payment") WAITING_PAYMENT
}
