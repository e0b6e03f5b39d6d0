/*
 * Holds the toolbar title and icon resource id for the search list.
 */
package net.jalvivia.android.search.list.toolbar

data class ToolbarViewData(
    val title: String,
    val iconId: Int
)
