package net.jalvivia.android.api.xl.models.apixl.members

import com.squareup.moshi.JsonClass
import net.jalvivia.android.api.xl.models.apixl.members.put.JsonMutableProfileItem

/**
 * A member's profile: an object of items keyed by referential name.
 */
@JsonClass(generateAdapter = true)
data class Profile(val items: Map<String, JsonMutableProfileItem> = emptyMap(), val gender: String? = null) {

    fun getProfileItem(key: String): JsonMutableProfileItem? = items[key]

    /** The member's answer to "relation_type", or null when the profile has none. */
    val relationship: ProfileItemModel?
        get() = getProfileItem("relation_type")?.let { ProfileItemModel(it) }

    val covidVaccine: ProfileItemModel?
        get() = getProfileItem("vaccine_status")?.let { ProfileItemModel(it) }
}
