package net.jalvivia.android.api.xl.models.referentiallists

import com.squareup.moshi.Json

/**
 * Body of GET /referential_lists/{name}.
 */
data class JsonReflistsResponse(
    @Json(name = "referential_lists") val referentialLists: JsonReferentialLists = JsonReferentialLists()
)
