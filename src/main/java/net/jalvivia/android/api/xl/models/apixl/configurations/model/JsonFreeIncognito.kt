/*
 * Holds the list of string entries read from the can_access key.
 */
package net.jalvivia.android.api.xl.models.apixl.configurations.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JsonFreeIncognito(@Json(name = "can_access") val canAccess: List<String>)
