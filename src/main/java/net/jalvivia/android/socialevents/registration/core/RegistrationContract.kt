/*
 * Contracts for registering to an event: an interactor takes an event id, and repositories fetch
 * the event and the user's email, read stored contact information, or send a command for an event.
 * Each repository that can fail declares its own checked exception; contact information is
 * returned as null instead.
 */
package net.jalvivia.android.socialevents.registration.core

import net.jalvivia.android.socialevents.core.SocialEvent

/** Loads the registration form of an event. */
interface EventRegistrationInteractor {
    fun register(eventId: String)
}

interface EventRepository {
    @Throws(EventException::class)
    fun getEvent(eventId: String): SocialEvent
}

interface EmailRepository {
    @Throws(EmailException::class)
    fun getEmail(): String
}

interface ContactInformationRepository {
    fun getContactInformation(): ContactInformation?
}

interface EventCommandRepository {
    @Throws(EventCommandException::class)
    fun sendCommand(eventId: String)
}

class EventException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)

class EmailException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)

class EventCommandException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
