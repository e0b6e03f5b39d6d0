package net.jalvivia.android.api.xl.models.apixl.members

import com.squareup.moshi.Json

/**
 * The member's song: item identifies it at the music provider.
 */
data class Songs(val item: Item? = null) {

    data class Item(
        val id: String? = null,
        @Json(name = "song_id") val songId: String? = null,
        @Json(name = "song_type") val songType: String? = null
    )
}
