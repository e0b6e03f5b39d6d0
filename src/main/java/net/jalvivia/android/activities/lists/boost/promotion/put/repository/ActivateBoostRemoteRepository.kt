/*
 * Activates a boost through the remote boost service and turns transport errors and unsuccessful
 * responses into ActivateBoostException.
 */
package net.jalvivia.android.activities.lists.boost.promotion.put.repository

import net.jalvivia.android.activities.lists.boost.promotion.put.core.ActivateBoostException
import net.jalvivia.android.activities.lists.boost.promotion.put.core.ActivateBoostRepository
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.services.BoostService

class ActivateBoostRemoteRepository(
    private val boostService: BoostService
) : ActivateBoostRepository {
    override fun activateBoost() {
        val response = try {
            boostService.activate()
        } catch (e: XlException) {
            throw ActivateBoostException("Network error", e)
        }

        // A response that arrives but is not successful also fails, with its code in the message,
        // for example "Request not successful (500)".
        if (!response.isSuccessful) {
            throw ActivateBoostException("Request not successful (${response.code})", response.throwable)
        }
    }
}
