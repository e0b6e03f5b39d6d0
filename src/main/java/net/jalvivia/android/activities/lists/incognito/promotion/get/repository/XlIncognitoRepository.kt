/*
 * Builds an IncognitoState from up to two network calls: the catalog eligibility check first, then
 * the user's own incognito status only when eligible. Both private fetchers follow the same
 * pattern. An XlException from the call, an unsuccessful response, a null body and any failure
 * while reading the body are all rethrown as IncognitoRepository.IncognitoException, so callers
 * handle one exception type.
 */
package net.jalvivia.android.activities.lists.incognito.promotion.get.repository

import net.jalvivia.android.activities.lists.incognito.promotion.get.core.IncognitoRepository
import net.jalvivia.android.activities.lists.incognito.promotion.get.core.IncognitoState
import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.eligibility.JsonCatalog
import net.jalvivia.android.api.xl.models.incognito.JsonIncognitoResult
import net.jalvivia.android.api.xl.services.EligibilityService
import net.jalvivia.android.api.xl.services.IncognitoService

/**
 * @param incognitoService Network call
 */
class XlIncognitoRepository (
    private val eligibilityService: EligibilityService,
    private val incognitoService: IncognitoService
): IncognitoRepository {
    /**
     * An ineligible user costs one request and gets own = null, because ownership is fetched only
     * after eligibility is true.
     */
    override fun fetchStatus(): IncognitoState = fetchEligibility()
        .let { IncognitoState(
            eligible = it,
            own = if (it) fetchOwnIncognito() else null
        ) }

    private fun fetchOwnIncognito(): Boolean {
        val apiResponse: ApiResponse<JsonIncognitoResult> = try {
            incognitoService.fetch()
        } catch (e1: XlException) {
            throw IncognitoRepository.IncognitoException("Network error", e1)
        }
        // The message carries the response code, and the response's own throwable becomes the
        // cause.
        if(!apiResponse.isSuccessful){
            throw IncognitoRepository.IncognitoException(
                "Request not successful (" + apiResponse.code + ")",
                apiResponse.throwable
            )
        }
        return try {
            // The null-body exception is thrown inside the try, so the catch below rewraps it as a
            // "Parsing error" whose cause is the "Body is null" exception.
            val response = apiResponse.body
                ?: throw IncognitoRepository.IncognitoException("Body is null", apiResponse.throwable)
            // Ownership is true whenever the incognito field is present; its content is not
            // inspected.
            response.incognito.let { it != null }
        } catch (e: Throwable) {
            throw IncognitoRepository.IncognitoException("Parsing error", e)
        }
    }

    private fun fetchEligibility(): Boolean {
        val apiResponse = try {
            eligibilityService.getCatalog()
        } catch (e: XlException) {
            throw IncognitoRepository.IncognitoException("Network error", e)
        }
        if(!apiResponse.isSuccessful){
            throw IncognitoRepository
                .IncognitoException("Request not successful (" + apiResponse.code + ")",
                    apiResponse.throwable
                )
        }
        return try {
            val response: JsonCatalog = apiResponse.body
                ?: throw IncognitoRepository.IncognitoException("Body is null", apiResponse.throwable)
            // Eligible when the catalog's products carry a non-null incognito entry.
            response.catalog.products.incognito.let { it != null }
        } catch (e: Throwable) {
            throw IncognitoRepository.IncognitoException("Parsing error", e)
        }
    }


}
