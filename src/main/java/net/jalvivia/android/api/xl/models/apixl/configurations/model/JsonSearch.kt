/*
 * The free_criteria strings of the search configuration, or null when absent.
 */
package net.jalvivia.android.api.xl.models.apixl.configurations.model

import com.squareup.moshi.Json

data class JsonSearch(@Json(name = "free_criteria") val freeCriteria: List<String>? = null)
