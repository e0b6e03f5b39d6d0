/*
 * Declares the list's repository, availability check, callback and use case, and implements that
 * use case. load fetches the list; on GetEventListException it calls showError and stops, and
 * otherwise it chooses between showEmpty and showEvents. Other exception types are not caught
 * here.
 */
package net.jalvivia.android.socialevents.list.core

import net.jalvivia.android.account.account.AccountGateway

interface EventListRepository {
    @Throws(GetEventListException::class)
    fun getEventList(): EventList
}

class GetEventListException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)

interface SocialEventsAvailability {
    fun isSocialEventsAvailable(): Boolean
}

interface EventListCallback {
    fun showError(throwable: Throwable)
    fun showEmpty()
    fun showEvents(eventList: EventList, showCreationMessage: Boolean, isOwnProfile: Boolean)
}

interface SocialEventsListUseCase {
    fun load()
}

/**
 * Loads the events and hands them to the callback; the creation message follows the user-generated
 * events availability.
 */
class SocialEventsListInteractor(
    private val repository: EventListRepository,
    private val availability: SocialEventsAvailability,
    private val accountGateway: AccountGateway,
    private val callback: EventListCallback
) : SocialEventsListUseCase {

    override fun load() {
        val eventList = try {
            repository.getEventList()
        } catch (e: GetEventListException) {
            callback.showError(e)
            return
        }
        val showCreationMessage = availability.isSocialEventsAvailable()
        // showEmpty is used only when creation is unavailable and all three lists are empty. When
        // creation is available, even empty lists go to showEvents with showCreationMessage true.
        if (!showCreationMessage && eventList.upcomingEvents.isEmpty() &&
            eventList.pastEvents.isEmpty() && eventList.registeredEvents.isEmpty()
        ) {
            callback.showEmpty()
        } else {
            // isOwnProfile is true whenever getAccount returns any account, and it is read after
            // the fetch succeeds.
            callback.showEvents(eventList, showCreationMessage, accountGateway.getAccount() != null)
        }
    }
}
