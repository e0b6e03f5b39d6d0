/*
 * Turns on both audio and video call interests in a single putCallInterests request. Transport
 * failures and non-successful statuses become ActivateCallBadgesException, and on success nothing
 * from the response is read.
 */
package net.jalvivia.android.one.profile.view.call.badges.layer.put.repository

import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.callinterests.CallInterest
import net.jalvivia.android.api.xl.models.callinterests.CallInterests
import net.jalvivia.android.api.xl.services.CallInterestsService
import net.jalvivia.android.one.profile.view.call.badges.layer.put.core.ActivateCallBadgesDataSource

internal class ActivateCallBadgesRepository(
    private val callInterestsService: CallInterestsService,
) : ActivateCallBadgesDataSource {

    override fun activate() {
        // Both entries are always set to true, and the type strings match the ones
        // CallBadgesRepository looks up when it reads interests back.
        val interests = CallInterests(
            listOf(
                CallInterest("audiocall", true),
                CallInterest("videocall", true),
            )
        )
        val response = try {
            callInterestsService.putCallInterests(interests)
        } catch (e: XlException) {
            throw ActivateCallBadgesException("Network error", e)
        }

        if (!response.isSuccessful) {
            throw ActivateCallBadgesException("Request not successful (${response.code})", response.throwable)
        }
    }
}
