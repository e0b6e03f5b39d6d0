package net.jalvivia.android.api.xl.services

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.configurations.model.JsonConfigurations

/**
 * The app's configuration served by the API, read before any member signs in.
 */
interface ConfigurationService {

    @Throws(XlException::class)
    fun getConfigurations(): ApiResponse<JsonConfigurations>
}
