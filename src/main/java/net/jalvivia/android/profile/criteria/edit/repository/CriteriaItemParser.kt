package net.jalvivia.android.profile.criteria.edit.repository

import net.jalvivia.android.api.xl.models.apixl.members.put.JsonMutableProfileItem

/**
 * Turns the selected referential ids into the profile item that is sent.
 */
interface CriteriaItemParser {
    fun parse(ids: List<Int>): JsonMutableProfileItem
}
