/*
 * A member as the API returns it, decoded by a Moshi-generated adapter. Only aboid, read into
 * aboId, is required. Boolean flags default to false and age defaults to 0, while the other parts
 * stay null when absent. Fields without a @Json name use their property names as keys, and
 * memberStatus is read as MemberStatus2.
 */
package net.jalvivia.android.api.xl.models.apixl.members

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime
import net.jalvivia.android.api.xl.models.apixl.interactions.Interaction
import net.jalvivia.android.api.xl.models.apixl.pictures.Picture
import net.jalvivia.android.api.xl.models.similarities.Similarity
import net.jalvivia.android.api.xl.moshi.adapter.ArrayAsNull

/**
 * JvmOverloads gives Java callers constructors that leave trailing parameters at their defaults.
 */
@JsonClass(generateAdapter = true)
data class Member @JvmOverloads constructor(
    @Json(name = "aboid")
    val aboId: String,
    val nickname: String? = null,
    val age: Int = 0,
    val gender: String? = null,
    val pictures: List<Picture>? = null,
    val isOnline: Boolean = false,
    val songs: Songs? = null,
    val geo: Geo? = null,
    val profile: Profile? = null,
    val search: Search? = null,
    val lastConnectionDate: OffsetDateTime? = null,
    val announce: Announce? = null,
    val links: MemberLinks? = null,
    val thematicAnnounces: List<JsonThematicAnnounce>? = null,
    val isPremiumDisplayOnly: Boolean = false,
    val isPotentiallyMutual: Boolean = false,
    val isMutual: Boolean = false,
    val isAnonymous: Boolean? = null,
    val badge: GentlemanBadge? = null,
    val interactions: List<Interaction>? = null,
    val memberStatus: MemberStatus2? = null,
    val deactivationReason: DeactivationReason? = null,
    val similarities: List<Similarity>? = null,
    val isPhotoMandatoryEligible: Boolean = false,
    val callBadges: List<CallBadge>? = null,
    val compatibility: JsonCompatibility? = null,
    val shouldDisplayNudgeToInitLayer: Boolean = false
)
