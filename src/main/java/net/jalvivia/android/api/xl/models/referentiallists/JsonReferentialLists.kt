/*
 * Groups the profile and search sections, each null unless sent.
 */
package net.jalvivia.android.api.xl.models.referentiallists

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JsonReferentialLists(val profile : JsonReferentialListsSection? = null, val search : JsonReferentialListsSection? = null)
