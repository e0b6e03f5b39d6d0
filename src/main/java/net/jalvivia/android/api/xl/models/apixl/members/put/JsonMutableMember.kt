/*
 * Carries the changed parts of the member inside JsonMutableMembers; profile and
 * additional_profile each map an item key to a single, multi or range item.
 */
package net.jalvivia.android.api.xl.models.apixl.members.put

import com.squareup.moshi.Json

data class JsonMutableMember(
    val announce: JsonAnnounce? = null,
    @Json(name = "profile") val profileItems: Map<String, JsonMutableProfileItem>? = null,
    @Json(name = "additional_profile") val additionalProfileItems: Map<String, JsonMutableProfileItem>? = null,
    @Json(name = "thematic_announces") val thematicAnnounces: List<JsonMutableThematicAnnounce>? = null
)
