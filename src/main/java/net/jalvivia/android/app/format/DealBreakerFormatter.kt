/*
 * Declares how profile field values and referential choices become deal-breaker view data with a
 * title.
 */
package net.jalvivia.android.app.format

import net.jalvivia.android.app.parse.EditProfileRefList

interface DealBreakerFormatter {
    fun format(kvk: String,
               profileReferentialList: Map<String, Map<Int, String>>,
               editProfileRefList: EditProfileRefList): ProfileDealBreakerViewData
}
