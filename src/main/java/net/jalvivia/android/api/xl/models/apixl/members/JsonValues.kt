/*
 * Moshi model, marked for adapter generation, holding one nullable Int id that defaults to -1.
 */
package net.jalvivia.android.api.xl.models.apixl.members

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JsonValues(
    val id : Int? = -1
)
