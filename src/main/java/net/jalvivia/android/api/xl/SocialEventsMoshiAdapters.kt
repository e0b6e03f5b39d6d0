/*
 * Registers Moshi enum adapters for social event models, each decoding unknown strings to a fixed
 * value: OPEN for registration state, NOT_GOING for participant status and ACTIVE for attendee
 * status.
 */
package net.jalvivia.android.api.xl

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter
import net.jalvivia.android.api.xl.models.socialevents.JsonAttendee
import net.jalvivia.android.api.xl.models.socialevents.RegistrationState
import net.jalvivia.android.api.xl.models.socialevents.details.ParticipantStatus

fun Moshi.Builder.registerSocialEventAdapters() = apply {
    add(
        RegistrationState::class.java,
        EnumJsonAdapter.create(RegistrationState::class.java).withUnknownFallback(RegistrationState.OPEN)
    )
    add(
        ParticipantStatus::class.java,
        EnumJsonAdapter.create(ParticipantStatus::class.java).withUnknownFallback(ParticipantStatus.NOT_GOING)
    )
    add(
        JsonAttendee.Status::class.java,
        EnumJsonAdapter.create(JsonAttendee.Status::class.java).withUnknownFallback(JsonAttendee.Status.ACTIVE)
    )
}
