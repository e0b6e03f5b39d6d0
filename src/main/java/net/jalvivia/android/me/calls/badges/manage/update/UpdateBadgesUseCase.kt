/*
 * Wires one badge switch: each execute builds a new interactor over a new API repository around
 * the shared service, so no interactor instance is reused between updates.
 */
package net.jalvivia.android.me.calls.badges.manage.update

import net.jalvivia.android.api.xl.services.CallInterestsService
import net.jalvivia.android.me.calls.badges.manage.update.core.CallBadgesUpdateErrorHandler
import net.jalvivia.android.me.calls.badges.manage.update.core.CallBadgesUpdateInteractor
import net.jalvivia.android.me.calls.badges.manage.update.repository.CallBadgesUpdateApiRepository

/** Switches one call badge on or off; failures reach the handler. */
class UpdateBadgesUseCase(private val service: CallInterestsService) {

    /**
     * Runs on the caller's thread; BadgesManageViewModel calls it from its IO coroutine.
     */
    fun execute(type: String, value: Boolean, errorHandler: CallBadgesUpdateErrorHandler) =
        CallBadgesUpdateInteractor(CallBadgesUpdateApiRepository(service), errorHandler).update(type, value)
}
