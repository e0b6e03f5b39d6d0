/*
 * Rows of the search results: a member, a line of text, or the single payment row.
 */
package net.jalvivia.android.search.list.presentation

import net.jalvivia.android.members.list.common.presenter.SimpleMemberViewModel

sealed class SearchItem {
    data class Member(val member: SimpleMemberViewModel) : SearchItem()
    data class Text(val text: String) : SearchItem()
    object Payment : SearchItem()
}
