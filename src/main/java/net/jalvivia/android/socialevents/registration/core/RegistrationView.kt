/*
 * Receives the three outcomes of a registration check: error, already registered or form data.
 */
package net.jalvivia.android.socialevents.registration.core

import net.jalvivia.android.socialevents.core.SocialEvent

interface RegistrationView {
    fun showError()
    fun showAlreadyRegistered()
    fun showRegistration(
        event: SocialEvent,
        email: String,
        contactInformation: ContactInformation?,
        isMan: Boolean
    )
}
