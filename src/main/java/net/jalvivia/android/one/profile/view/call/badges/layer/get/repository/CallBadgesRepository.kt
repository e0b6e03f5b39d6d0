/*
 * Reads the user's call interests from the remote service and reduces them to a CallBadges value.
 * The badges count as activated when either the audio or the video interest is enabled, and
 * whether they were activated before comes from the stored account. Each failure surfaces as a
 * CallInterestsException: the call itself, a non-successful status, a missing body, parsing, or a
 * missing account value.
 */
package net.jalvivia.android.one.profile.view.call.badges.layer.get.repository

import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.callinterests.CallInterests
import net.jalvivia.android.api.xl.services.CallInterestsService
import net.jalvivia.android.one.profile.view.call.badges.layer.get.core.CallBadges
import net.jalvivia.android.one.profile.view.call.badges.layer.get.core.CallBadgesDataSource

internal class CallBadgesRepository(
    private val callInterestsService: CallInterestsService,
    private val accountGateway: AccountGateway,
) : CallBadgesDataSource {

    override fun fetchCallBadges(): CallBadges {
        val response = try {
            callInterestsService.getCallInterests()
        } catch (e: XlException) {
            throw CallInterestsException("Network error", e)
        }

        if (!response.isSuccessful) {
            throw CallInterestsException("Request not successful (${response.code})", response.throwable)
        }

        val isAudioCallBadgeActivated: Boolean
        val isVideoCallBadgeActivated: Boolean
        try {
            val callInterests: CallInterests = response.body
                ?: throw CallInterestsException("Body is null", response.throwable)

            // A null interests list or no entry of that type gives false; with audiocall disabled
            // and videocall enabled, activated below is false || true, which is true.
            isAudioCallBadgeActivated = callInterests
                .interests
                ?.firstOrNull { it.type == "audiocall" }
                ?.enabled
                ?: false
            isVideoCallBadgeActivated = callInterests
                .interests
                ?.firstOrNull { it.type == "videocall" }
                ?.enabled
                ?: false
        } catch (t: Throwable) {
            // This catch also wraps the null-body exception thrown just above, so that case
            // reaches callers as "Parsing error" with the null-body exception as its cause.
            throw CallInterestsException("Parsing error", t)
        }

        return CallBadges(
            activated = isAudioCallBadgeActivated || isVideoCallBadgeActivated,
            wasActivated = accountGateway.getAccount()?.callBadgesActivated
                ?: throw CallInterestsException("Account must not be null"),
        )
    }
}
