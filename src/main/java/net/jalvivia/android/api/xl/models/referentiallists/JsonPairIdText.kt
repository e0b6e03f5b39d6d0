/*
 * Holds an optional numeric id paired with optional text.
 */
package net.jalvivia.android.api.xl.models.referentiallists

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JsonPairIdText(
        val id : Int?,
        val text : String?
)
