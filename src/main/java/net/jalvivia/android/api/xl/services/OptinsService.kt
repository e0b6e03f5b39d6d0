/*
 * Declares one operation that posts the opt-in choices and gets back a response with no body. It
 * declares XlException for Java callers.
 */
package net.jalvivia.android.api.xl.services

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.XLResultErrors
import net.jalvivia.android.api.xl.models.apixl.tracking.privacy.JsonOptins

interface OptinsService {

    @Throws(XlException::class)
    fun postOptins(optins: JsonOptins): ApiResponse<Void>
}
