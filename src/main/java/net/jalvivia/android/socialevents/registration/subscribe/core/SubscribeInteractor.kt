/*
 * Runs the subscription flow for an event. It saves the entered contact details when they differ
 * from the stored ones, registers participation, posts a command unless the user pays on site, and
 * then notifies the presenter. A failure in any of the three writes calls presenter.showError and
 * skips the later steps; a save already made is not undone.
 */
package net.jalvivia.android.socialevents.registration.subscribe.core

import net.jalvivia.android.socialevents.registration.core.ContactInformation
import net.jalvivia.android.socialevents.registration.core.ContactInformationRepository
import net.jalvivia.android.socialevents.registration.core.EventCommandException
import net.jalvivia.android.socialevents.registration.core.EventCommandRepository

class SubscribeInteractor(
    private val presenter: SubscribePresenter,
    private val contactInformationRepository: ContactInformationRepository,
    private val saveContactInformationRepository: SaveContactInformationRepository,
    private val eventParticipationRepository: EventParticipationRepository,
    private val eventCommandRepository: EventCommandRepository
) : EventSubscribeInteractor {

    override fun subscribe(
        eventId: String,
        firstName: String,
        lastName: String,
        phone: String,
        willPayInSite: Boolean
    ) {
        try {
            val oldData = contactInformationRepository.getContactInformation()
            val newData = ContactInformation(firstName, lastName, phone)
            // The check uses ContactInformation's equals. A null oldData, from a failed read or
            // from no stored data, never matches, so the save runs.
            if (newData != oldData) {
                saveContactInformationRepository.save(newData)
            }
            eventParticipationRepository.participate(eventId)
            // Paying on site skips the command, so only users paying in the app trigger
            // sendCommand.
            if (willPayInSite.not()) {
                eventCommandRepository.sendCommand(eventId)
            }
            presenter.onSubscribed(willPayInSite)
        } catch (exception: SaveContactInformationException) {
            presenter.showError()
        } catch (exception: EventParticipationException) {
            presenter.showError()
        } catch (exception: EventCommandException) {
            presenter.showError()
        }
    }
}
