/*
 * Decides which registration screen to show for an event and sends the outcome to the
 * RegistrationView. It reads the event first. A registered event sends a command and reports the
 * registration as closed. Otherwise it gathers the email, contact details and account and shows
 * the registration form.
 */
package net.jalvivia.android.socialevents.registration.core

import net.jalvivia.android.account.account.AccountGateway

class EventRegistrationHandler(
    private val presenter: RegistrationView,
    private val eventRepository: EventRepository,
    private val emailRepository: EmailRepository,
    private val contactInformationRepository: ContactInformationRepository,
    private val commandRepository: EventCommandRepository,
    private val accountGateway: AccountGateway
) : EventRegistrationInteractor {

    /**
     * Only event, email and command exceptions become showError. Any other exception reaches the
     * caller.
     */
    override fun register(eventId: String) {
        try {
            val event = eventRepository.getEvent(eventId)
            if (event.isRegistered) {
                // If sendCommand throws, showAlreadyRegistered is skipped and showError runs
                // instead.
                commandRepository.sendCommand(eventId)
                presenter.showAlreadyRegistered()
            } else {
                val email = emailRepository.getEmail()
                val contactInformation = contactInformationRepository.getContactInformation()
                val account = accountGateway.getAccount()
                // With no account, the form gets the male variant, because isMale falls back to
                // true.
                presenter.showRegistration(event, email, contactInformation, account?.isMale ?: true)
            }
        } catch (exception: EventException) {
            presenter.showError()
        } catch (exception: EmailException) {
            presenter.showError()
        } catch (exception: EventCommandException) {
            presenter.showError()
        }
    }
}
