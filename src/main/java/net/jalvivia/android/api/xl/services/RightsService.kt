/*
 * Declares one operation that reads several rights by name, declaring XlException for Java
 * callers.
 */
package net.jalvivia.android.api.xl.services

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.members.JsonRights

interface RightsService {

    @Throws(XlException::class)
    fun getRights(rightsName: List<String>): ApiResponse<JsonRights>
}
