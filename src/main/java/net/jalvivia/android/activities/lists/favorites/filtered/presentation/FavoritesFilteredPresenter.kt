/*
 * Turns interactor results into FavoritesFilteredState values and passes them to the view
 * callback, choosing strings by the isLookingForMale flag and the member count. Member rows are
 * formatted by memberListFormatter, and errors are logged through Timber only when an exception is
 * supplied.
 */
package net.jalvivia.android.activities.lists.favorites.filtered.presentation

import android.content.res.Resources
import net.jalvivia.android.activities.lists.favorites.filtered.FavoritesFilteredStrings
import net.jalvivia.android.activities.lists.favorites.filtered.core.FavoritesFilteredList
import net.jalvivia.android.activities.lists.favorites.filtered.core.FavoritesFilteredView
import net.jalvivia.android.activities.lists.favorites.filtered.repository.FavoritesFilteredException
import net.jalvivia.android.members.list.common.presenter.MemberListFormatter
import timber.log.Timber

class FavoritesFilteredPresenter(
  private val view: (state: FavoritesFilteredState) -> Unit,
  private val resources: Resources,
  private val memberListFormatter: MemberListFormatter
) : FavoritesFilteredView {

  override fun showList(favoritesFilteredList: FavoritesFilteredList) {
    view(
      FavoritesFilteredState.List(
        title = getEmptyListTitle(favoritesFilteredList.isLookingForMale),
        description = getListTitle(
          isLookingForMale = favoritesFilteredList.isLookingForMale,
          memberSize = favoritesFilteredList.memberList.members.size
        ),
        memberList = memberListFormatter.toViewData(favoritesFilteredList.memberList)
      )
    )
  }

  override fun showEmptyList(isLookingForMale: Boolean) {
    view(
      FavoritesFilteredState.EmptyList(
        title = getEmptyListTitle(isLookingForMale = isLookingForMale),
        description = getListTitle(isLookingForMale = isLookingForMale)
      )
    )
  }

  override fun showError(exception: FavoritesFilteredException?) {
    // A call with null, as when an empty list has hasFailed set, logs nothing and still posts
    // Error.
    exception?.let { Timber.e(exception) }
    view(FavoritesFilteredState.Error)
  }

  /**
   * memberSize defaults to 0 for the empty state. For example, male with 1 gives
   * listTitleMaleSingle, male with 0 or 3 gives listTitleMalePlural, female with 1 gives
   * listTitleFemaleSingle, and female with 0 or 3 falls through to listTitleDefault.
   */
  private fun getListTitle(isLookingForMale: Boolean, memberSize: Int = 0): String {
    val stringRes = when {
      isLookingForMale && memberSize == 1 -> FavoritesFilteredStrings.listTitleMaleSingle
      isLookingForMale && (memberSize > 1 || memberSize == 0) -> FavoritesFilteredStrings.listTitleMalePlural
      !isLookingForMale && memberSize == 1 -> FavoritesFilteredStrings.listTitleFemaleSingle
      else -> FavoritesFilteredStrings.listTitleDefault
    }
    return resources.getString(stringRes)
  }

  private fun getEmptyListTitle(isLookingForMale: Boolean): String = resources.getString(
    if (isLookingForMale)
      FavoritesFilteredStrings.emptyListTitleMale
    else
      FavoritesFilteredStrings.emptyListTitleFemale
  )

}
