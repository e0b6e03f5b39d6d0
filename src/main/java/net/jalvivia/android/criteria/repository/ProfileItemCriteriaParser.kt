/*
 * Maps each value of a profile item to a criterion, keeping ranges as range criteria and ids as id
 * criteria; a null item gives an empty list.
 */
package net.jalvivia.android.criteria.repository

import net.jalvivia.android.api.xl.models.apixl.members.put.JsonMutableProfileItem
import net.jalvivia.android.api.xl.models.apixl.members.put.JsonMutableProfileItemValue
import net.jalvivia.android.criteria.core.CriteriaSelection

class ProfileItemCriteriaParser : CriteriaParser {

    override fun parse(jsonItem: JsonMutableProfileItem?): List<CriteriaSelection> {
        return jsonItem
            ?.getValues()
            .orEmpty()
            .map { item ->
                when (item) {
                    is JsonMutableProfileItemValue.Range -> CriteriaSelection.RangeCriterion(item.from ?: Int.MIN_VALUE, item.to ?: Int.MAX_VALUE)
                    is JsonMutableProfileItemValue.Id -> CriteriaSelection.IdCriterion(item.id)
                }
            }
    }

}
