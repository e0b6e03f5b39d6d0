/*
 * Asks the eligibility service for the catalog and treats the user as eligible when the catalog's
 * products include a passPromo entry. A transport failure, an unsuccessful status or an unreadable
 * body is each raised as PassPromoException.
 */
package net.jalvivia.android.one.profile.view.pass.promo.repository

import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.services.EligibilityService
import net.jalvivia.android.one.profile.view.pass.promo.core.PassPromoException
import net.jalvivia.android.one.profile.view.pass.promo.core.PassPromoRepository

class EligibilityPassPromoRepository(private val eligibilityService: EligibilityService) :
    PassPromoRepository {

    @Throws(PassPromoException::class)
    override fun isEligible(): Boolean {
        // XlException from the call is wrapped here, so callers only handle PassPromoException.
        val response = try {
            eligibilityService.getCatalog()
        } catch (exception: XlException) {
            throw PassPromoException("Network error", exception)
        }

        if (!response.isSuccessful) {
            throw PassPromoException(
                "Request not successful (${response.code})",
                response.throwable
            )
        }

        // runCatching also catches the null-body exception thrown inside it, so that case surfaces
        // as Parsing error, with the null-body exception as its cause.
        return runCatching {
            if (response.body == null) throw PassPromoException(
                "Body is null",
                response.throwable
            )

            response.body!!
                .catalog
                .products
                .passPromo != null
        }.getOrElse { throw PassPromoException("Parsing error", it) }
    }
}
