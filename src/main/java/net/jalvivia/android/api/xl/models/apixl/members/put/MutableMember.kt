/*
 * Member fields sent by MembersService.putMemberMe inside MutableMembers; each is a nullable var
 * defaulting to null, so a caller can start empty and set only what changes.
 */
package net.jalvivia.android.api.xl.models.apixl.members.put

import com.squareup.moshi.Json
import net.jalvivia.android.api.xl.models.apixl.members.Geo
import net.jalvivia.android.api.xl.models.apixl.members.JsonProfile
import net.jalvivia.android.api.xl.models.apixl.members.JsonSearch

data class MutableMember(
    var profile: JsonProfile? = null,
    var search: JsonSearch? = null,
    var geo: Geo? = null,
    @Json(name = "postal_code") var postalCode: String? = null,
    @Json(name = "birth_date") var birthDate: String? = null,
    @Json(name = "main_picture_id") var mainPictureId: String? = null
)
