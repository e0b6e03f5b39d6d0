/*
 * Holds one inbox member as decoded from JSON by MemberJsonAdapter, using the snake_case keys
 * given in the Json annotations; status and deactivation reason may be null or absent, and every
 * other property is required.
 */
package net.jalvivia.android.api.xl.models.apixl.inbox

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import net.jalvivia.android.api.xl.models.apixl.members.DeactivationReason
import net.jalvivia.android.api.xl.models.apixl.members.MemberStatus
import net.jalvivia.android.api.xl.models.apixl.pictures.Picture

@JsonClass(generateAdapter = true)
data class Member(
    val aboid: Int,
    val nickname: String,
    val gender: String,
    @Json(name = "status") val status: MemberStatus?,
    @Json(name = "deactivation_reason") val deactivationReason: DeactivationReason?,
    val pictures: List<Picture>,
    val online: Boolean,
    @Json(name = "right") val rights : MemberRight
)
