/*
 * Carries both members' gender flags, optional main-picture URLs and the nullable list of shared
 * referential items.
 */
package net.jalvivia.android.common.similarities.parse

import net.jalvivia.android.common.reflist.ReferentialItem

data class SimilaritiesEntity(
    val memberMeIsMale: Boolean,
    val memberMeMainPicture: String?,
    val memberIsMale: Boolean,
    val memberMainPicture: String?,
    val similarities: List<ReferentialItem>?
)
