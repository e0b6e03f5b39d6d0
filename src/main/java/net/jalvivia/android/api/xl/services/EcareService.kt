/*
 * Fetches the FAQ; appVersion may be null.
 */
package net.jalvivia.android.api.xl.services

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.XLResultErrors
import net.jalvivia.android.api.xl.models.apixl.ecare.Faq

interface EcareService {

    /**
     * The FAQ comes back as Faq inside an ApiResponse.
     */
    @Throws(XlException::class)
    fun getFaq(appVersion: String?): ApiResponse<Faq>
}
