/*
 * Screen states the presenter posts: a filled list with title, description and formatted rows, an
 * empty list with title and description, and a bare error.
 */
package net.jalvivia.android.activities.lists.favorites.filtered.presentation

import net.jalvivia.android.members.list.common.presenter.MemberListViewData

sealed class FavoritesFilteredState {
  data class List(
    val title: String,
    val description: String,
    val memberList: MemberListViewData
  ) : FavoritesFilteredState()

  data class EmptyList(
    val title: String,
    val description: String,
  ) : FavoritesFilteredState()

  object Error : FavoritesFilteredState()

}
