/*
 * Holds the marketing_code string of a response, null when the field is absent.
 */
package net.jalvivia.android.api.xl.models.apixl.acquisition

import com.squareup.moshi.Json

data class MarketingCodeResponse(@Json(name = "marketing_code") val marketingCode: String? = null)
