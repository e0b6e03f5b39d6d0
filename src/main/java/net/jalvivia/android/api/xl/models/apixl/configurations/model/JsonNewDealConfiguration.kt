/*
 * Holds the contact_filter_eligibility_mode string of the configuration, null when absent.
 */
package net.jalvivia.android.api.xl.models.apixl.configurations.model

import com.squareup.moshi.Json

data class JsonNewDealConfiguration(
    @Json(name = "contact_filter_eligibility_mode") val contactFilterEligibilityMode: String? = null
)
