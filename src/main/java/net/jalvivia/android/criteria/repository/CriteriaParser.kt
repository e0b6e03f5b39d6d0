/*
 * Declares how a nullable profile item is turned into a list of criteria selections.
 */
package net.jalvivia.android.criteria.repository

import net.jalvivia.android.api.xl.models.apixl.members.put.JsonMutableProfileItem
import net.jalvivia.android.criteria.core.CriteriaSelection

interface CriteriaParser {

    fun parse(jsonItem: JsonMutableProfileItem?): List<CriteriaSelection>

}
