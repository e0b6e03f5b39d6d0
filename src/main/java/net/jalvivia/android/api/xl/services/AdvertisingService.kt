/*
 * Declares one argument-free call that returns a JsonAdvertising response and may throw
 * XlException.
 */
package net.jalvivia.android.api.xl.services

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.advertising.JsonAdvertising

interface AdvertisingService {

    @Throws(XlException::class)
    fun getAdvertising(): ApiResponse<JsonAdvertising>

}
