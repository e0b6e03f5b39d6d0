/*
 * Holds the formatted title and the three option groups that format produces for display.
 */
package net.jalvivia.android.app.format

data class ProfileRefListViewData(
    val profileRefListTitle: String? = null,
    val profileRefListDefinedViewData: List<Option>,
    val profileRefListUndefinedViewData: List<Option>,
    val profileLessImportantUndefinedRefListViewData: List<Option>,
)
