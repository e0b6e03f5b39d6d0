package net.jalvivia.android.profile.criteria.edit.repository

import net.jalvivia.android.api.xl.models.apixl.members.put.JsonMutableProfileItem
import net.jalvivia.android.api.xl.models.apixl.members.put.JsonMutableProfileItemValue

/**
 * One id (or none) is a single choice, several ids a multiple choice.
 */
class DefaultCriteriaItemParser : CriteriaItemParser {
    override fun parse(ids: List<Int>): JsonMutableProfileItem =
        if (ids.size <= 1) {
            JsonMutableProfileItem.Single(ids.firstOrNull()?.let { JsonMutableProfileItemValue.Id(it) })
        } else {
            JsonMutableProfileItem.Multi(ids.map { JsonMutableProfileItemValue.Id(it) })
        }
}
