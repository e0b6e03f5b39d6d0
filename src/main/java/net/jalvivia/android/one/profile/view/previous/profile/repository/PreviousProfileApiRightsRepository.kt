/*
 * Asks RightsService for the change_last_rating right and reports whether it is granted. Every
 * failure becomes a PreviousProfileException: a thrown XlException is reported as a network error,
 * an unsuccessful response is reported with its code, and any problem reading the body is reported
 * as a parsing error.
 */
package net.jalvivia.android.one.profile.view.previous.profile.repository

import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.services.RightsService
import net.jalvivia.android.one.profile.view.previous.profile.core.PreviousProfileException
import net.jalvivia.android.one.profile.view.previous.profile.core.PreviousProfileRightsRepository

class PreviousProfileApiRightsRepository(private val rightsService: RightsService) : PreviousProfileRightsRepository {

    override fun hasChangeLastRatingRight(): Boolean {
        val result = try {
            rightsService.getRights(requestedRights)
        } catch (exception: XlException) {
            throw PreviousProfileException(message = "Network error", cause = exception)
        }
        // The response code goes into the message, so a 500 response yields "Request not
        // successful (500)".
        if (!result.isSuccessful) {
            throw PreviousProfileException(message = "Request not successful (${result.code})", cause = result.throwable)
        }
        // Any failure while reading the body, a missing body included, is reported as a parsing error
        return try {
            val body = result.body ?: throw PreviousProfileException(message = "Body is null", cause = result.throwable)
            // Matches the exact name CHANGE_LAST_RATING, and when no entry has that name the
            // result is false rather than an error.
            body.rights.firstOrNull { it.name == "CHANGE_LAST_RATING" }?.isGranted ?: false
        } catch (throwable: Throwable) {
            throw PreviousProfileException(message = "Parsing error", cause = throwable)
        }
    }

    companion object {

        private val requestedRights = listOf("change_last_rating")

    }

}
