/*
 * Pairs the member list with the flag that selects title strings.
 */
package net.jalvivia.android.activities.lists.favorites.filtered.core

import net.jalvivia.android.members.list.common.core.MemberList

data class FavoritesFilteredList(
  val isLookingForMale: Boolean,
  val memberList: MemberList
)
