package net.jalvivia.android.api.xl.models.apixl.members

import com.squareup.moshi.Json

/**
 * The member's song: item identifies it at the music provider, song describes it.
 */
data class Songs(val item: Item? = null, val song: Song? = null) {

    data class Item(
        val id: String? = null,
        @Json(name = "song_id") val songId: String? = null,
        @Json(name = "song_type") val songType: String? = null
    )

    data class Song(val title: String? = null, val artist: String? = null)
}
