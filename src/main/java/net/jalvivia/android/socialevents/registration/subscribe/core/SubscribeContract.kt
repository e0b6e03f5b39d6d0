/*
 * Contracts for sending an event registration: the interactor takes the event id, both names, the
 * phone and whether payment happens in site. Repositories store contact information and record
 * participation, each with its own checked exception. The presenter hears of success, with a
 * redirection flag, or of an error.
 */
package net.jalvivia.android.socialevents.registration.subscribe.core

import net.jalvivia.android.socialevents.registration.core.ContactInformation

/** Sends the registration form of an event. */
interface EventSubscribeInteractor {
    fun subscribe(eventId: String, firstName: String, lastName: String, phone: String, willPayInSite: Boolean)
}

interface SubscribePresenter {
    fun onSubscribed(redirection: Boolean)
    fun showError()
}

interface SaveContactInformationRepository {
    @Throws(SaveContactInformationException::class)
    fun save(contactInformation: ContactInformation)
}

interface EventParticipationRepository {
    @Throws(EventParticipationException::class)
    fun participate(eventId: String)
}

class SaveContactInformationException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)

class EventParticipationException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
