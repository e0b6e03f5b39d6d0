/*
 * Builds the dialog's data from an API Member in from(), then derives the shown texts and the icon
 * from the stored fields. Age and city stay private and are only reachable through getSubtitle().
 */
package net.jalvivia.android.profile.mutualmatch.presentation

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize
import net.jalvivia.android.api.xl.models.apixl.members.Member
import net.jalvivia.android.cross.features.mutualmatch.R

/**
 * The matched member as the mutual-match dialog shows it; userId is the member's aboId.
 */
@Parcelize
data class PotentialMutualMatchMember(
    val userId: String,
    val profileId: String,
    val displayName: String,
    val photoUrl: String?,
    @DrawableRes val photoPlaceholder: Int,
    val showOnline: Boolean,
    private val age: Int,
    private val city: String?
) : Parcelable {

    /**
     * Drops an age of zero or less and a null city. For example, age 31 with city "Lyon" gives
     * "31, Lyon", and age 0 with a null city gives "".
     */
    fun getSubtitle(): String = listOfNotNull(age.takeIf { it > 0 }?.toString(), city).joinToString(", ")

    fun getFooter(): String = displayName

    @DrawableRes
    fun getIconResource(): Int = if (showOnline) R.drawable.mutual_match_online else 0

    companion object {
        /**
         * profileId and displayName are both taken from the nickname, each becoming an empty
         * string when it is null. The photo is the first picture's square large link, and is null
         * if any step along that path is missing.
         */
        fun from(member: Member) = PotentialMutualMatchMember(
            userId = member.aboId,
            profileId = member.nickname.orEmpty(),
            displayName = member.nickname.orEmpty(),
            photoUrl = member.pictures?.firstOrNull()?.squareLargeLink?.url,
            photoPlaceholder = R.drawable.mutual_match_placeholder,
            showOnline = member.isOnline,
            age = member.age,
            city = member.geo?.city
        )
    }
}
