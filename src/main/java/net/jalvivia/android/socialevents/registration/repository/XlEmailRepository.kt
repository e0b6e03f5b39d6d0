/*
 * Loads the account's email through AccountService and reports each failure as EmailException with
 * its own message: network error, unsuccessful response code, null body, and missing account or
 * email.
 */
package net.jalvivia.android.socialevents.registration.repository

import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.socialevents.registration.core.EmailException
import net.jalvivia.android.socialevents.registration.core.EmailRepository

class XlEmailRepository(
    private val service: AccountService
) : EmailRepository {

    override fun getEmail(): String {
        val response = try {
            service.getMeAccount()
        } catch (exception: XlException) {
            throw EmailException("Network error", exception)
        }

        if (!response.isSuccessful) {
            throw EmailException(
                "Request not successful (${response.code})",
                response.throwable
            )
        }

        // EmailExceptions thrown inside this block are caught by the Throwable handler below, so
        // callers see them wrapped as "Parsing error" with the original exception as the cause.
        return try {
            val body = response.body ?: throw EmailException("Body is null", response.throwable)
            body.account?.email
                ?: throw EmailException("accounts should not be null")
        } catch (exception: Throwable) {
            throw EmailException("Parsing error", exception)
        }
    }
}
