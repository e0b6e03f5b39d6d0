/*
 * Holds two string-keyed maps of profile items, me and other, each defaulting to a new empty
 * mutable map.
 */
package net.jalvivia.android.api.xl.models.referentiallists

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JsonReferentialListsSection(val me : MutableMap<String, JsonProfileItem> = mutableMapOf(), val other : MutableMap<String, JsonProfileItem> = mutableMapOf())
