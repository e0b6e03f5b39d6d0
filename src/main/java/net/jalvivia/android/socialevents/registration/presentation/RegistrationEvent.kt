/*
 * Lists the outcomes sent to the registration view; only Success carries form data.
 */
package net.jalvivia.android.socialevents.registration.presentation

sealed class RegistrationEvent {
    object Error : RegistrationEvent()
    object Closed : RegistrationEvent()
    data class Success(val event: EventRegistrationViewData) : RegistrationEvent()
}
