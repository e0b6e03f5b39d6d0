/*
 * Builds ProfileRefListViewData for one selected-values key from per-key value maps and an
 * EditProfileRefList.
 */
package net.jalvivia.android.app.format

import net.jalvivia.android.app.parse.EditProfileRefList

interface OptionFactory {
    fun create(
        selectedValuesKey: String,
        valuesByKey: Map<String, Map<Int, String>>,
        format: EditProfileRefList
    ): ProfileRefListViewData
}
