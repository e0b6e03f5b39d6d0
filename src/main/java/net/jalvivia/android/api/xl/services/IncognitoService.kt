/*
 * Turns incognito on or off two ways, activate with a string and update with an
 * UpdateIncognitoBody, and reads the current state (fetch) or past periods (lastIncognito).
 */
package net.jalvivia.android.api.xl.services

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.incognito.JsonIncognitoList
import net.jalvivia.android.api.xl.models.incognito.JsonIncognitoResult
import net.jalvivia.android.api.xl.models.incognito.UpdateIncognitoBody

/**
 * The incognito mode, where the member browses without being seen.
 */
interface IncognitoService {

    /**
     * activate takes its flag as a String, not a Boolean.
     */
    @Throws(XlException::class)
    fun activate(activate: String): ApiResponse<Any>

    @Throws(XlException::class)
    fun fetch(): ApiResponse<JsonIncognitoResult>

    @Throws(XlException::class)
    fun lastIncognito(): ApiResponse<JsonIncognitoList>

    @Throws(XlException::class)
    fun update(body: UpdateIncognitoBody): ApiResponse<Any>
}
