/*
 * Holds the display-ready text for the registration form; only nullable fields may be absent.
 */
package net.jalvivia.android.socialevents.registration.presentation

data class EventRegistrationViewData(
    val title: String,
    val description: String,
    val email: String,
    val price: PriceViewModel?,
    val firstName: String?,
    val lastName: String?,
    val phone: String?,
    val notice: String?,
    val cgu: String
)
