package net.jalvivia.android.api.xl.models.apixl.savedsearches

import com.squareup.moshi.Json

/**
 * A saved search; links.result is the members query it runs.
 */
data class JsonSearch(
    val id: String,
    val name: String? = null,
    val optin: Int = 0,
    @Json(name = "new_profile_counter") val newProfileCounter: Int = 0,
    val links: Links? = null
) {
    data class Links(val result: Result? = null)

    data class Result(val url: String? = null)
}
