package net.jalvivia.android.profile.criteria.edit.repository

import net.jalvivia.android.api.xl.models.apixl.members.put.JsonMutableProfileItem
import net.jalvivia.android.api.xl.models.apixl.members.put.JsonMutableProfileItemValue

/**
 * The ids are values: the first and the last bound a range; no ids clear it.
 */
class ValueCriteriaItemParser : CriteriaItemParser {
    override fun parse(ids: List<Int>): JsonMutableProfileItem =
        JsonMutableProfileItem.Range(
            if (ids.isEmpty()) emptyList()
            else listOf(JsonMutableProfileItemValue.Range(from = ids.first(), to = ids.last()))
        )
}
