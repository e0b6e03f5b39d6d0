/*
 * Declares how profile field values and referential choices become the view data for criteria.
 */
package net.jalvivia.android.app.format

import net.jalvivia.android.app.parse.EditProfileRefList

interface CriteriaFormatter {
    fun format(
        kvk: String,
        profileReferentialList: Map<String, Map<Int, String>>,
        editProfileRefList: EditProfileRefList
    ): ProfileRefListViewData
}
