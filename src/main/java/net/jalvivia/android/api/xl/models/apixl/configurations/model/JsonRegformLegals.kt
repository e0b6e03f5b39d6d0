/*
 * Legal texts of the registration form: terms, sensitive_data and partners, each an optional Legal
 * whose content may also be null.
 */
package net.jalvivia.android.api.xl.models.apixl.configurations.model

import com.squareup.moshi.Json

data class JsonRegformLegals(
    val terms: Legal? = null,
    @Json(name = "sensitive_data") val sensitiveData: Legal? = null,
    val partners: Legal? = null
) {
    data class Legal(val content: String? = null)
}
