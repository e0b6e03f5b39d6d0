/*
 * Holds the lifestyle and search referential items a parser builds for one member.
 */
package net.jalvivia.android.common.profile.reflist.parse

import net.jalvivia.android.common.reflist.ReferentialItem

data class ProfileRefList(
    val profileReferentialItems: List<ReferentialItem>? = null,
    val searchReferentialItems: List<ReferentialItem>? = null
)
