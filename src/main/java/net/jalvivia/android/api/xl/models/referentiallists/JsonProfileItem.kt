/*
 * Describes one profile entry: context, type and a list of id-text pairs, all optional.
 */
package net.jalvivia.android.api.xl.models.referentiallists

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JsonProfileItem(var context : String? = null, var type: String? = null, var values : List<JsonPairIdText>? = null)
