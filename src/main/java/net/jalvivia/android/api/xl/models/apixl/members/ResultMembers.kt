package net.jalvivia.android.api.xl.models.apixl.members

/**
 * A page of members, as the member lists return it.
 */
data class ResultMembers(
    val members: List<Member> = emptyList(),
    val meta: Meta? = null
)
