/*
 * Declares two calls that both return a MarketingCodeResponse. One sends a MarketingEntity and the
 * other takes only a code string, and both are declared to throw XlException.
 */
package net.jalvivia.android.api.xl.services

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.acquisition.MarketingCodeResponse
import net.jalvivia.android.api.xl.models.apixl.acquisition.MarketingEntity

interface MarketingCodeService {
    @Throws(XlException::class)
    fun sendMarketingEntity(marketingEntity: MarketingEntity): ApiResponse<MarketingCodeResponse>
    @Throws(XlException::class)
    fun getMarketingCode(marketingCode: String): ApiResponse<MarketingCodeResponse>
}
