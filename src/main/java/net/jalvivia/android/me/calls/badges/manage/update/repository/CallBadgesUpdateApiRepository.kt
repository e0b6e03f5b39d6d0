/*
 * Sends one call badge change to the call interests service and converts that service's
 * XlException into the core UpdateCallBadgesException, so callers above see only the core error
 * type.
 */
package net.jalvivia.android.me.calls.badges.manage.update.repository

import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.callinterests.CallInterest
import net.jalvivia.android.api.xl.models.callinterests.CallInterests
import net.jalvivia.android.api.xl.services.CallInterestsService
import net.jalvivia.android.me.calls.badges.manage.update.core.CallBadgesToUpdate
import net.jalvivia.android.me.calls.badges.manage.update.core.CallBadgesUpdateRepository
import net.jalvivia.android.me.calls.badges.manage.update.core.UpdateCallBadgesException

/**
 * Call badges update Api repository.
 */
class CallBadgesUpdateApiRepository(
    private val callInterestsService: CallInterestsService
) : CallBadgesUpdateRepository {

    override fun update(callBadgesToUpdate: CallBadgesToUpdate) {
        try {
            // The single type and value pair is wrapped in a one-element CallInterests list, so
            // each call sends exactly one interest.
            callInterestsService.putCallInterests(
                CallInterests(
                    listOf(
                        CallInterest(
                            callBadgesToUpdate.type,
                            callBadgesToUpdate.value
                        )
                    )
                )
            )
        } catch (exception: XlException) {
            // The XlException is kept as the cause, so the interactor's catch handles the failure
            // while the service error stays traceable.
            throw UpdateCallBadgesException(cause = exception)
        }
    }
}
