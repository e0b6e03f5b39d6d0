/*
 * Loads the filtered favorites from the gateway and tells the view which of three states to show.
 */
package net.jalvivia.android.activities.lists.favorites.filtered.core

import net.jalvivia.android.activities.lists.favorites.filtered.repository.FavoritesFilteredException

class FavoritesFilteredInteractorImpl(
  private val repository: FavoritesFilteredGateway,
  private val presenter: FavoritesFilteredView
) : FavoritesFilteredInteractor {

  override fun load() {
    try {
      val list = repository.getMemberList()
      // A non-empty list is shown even when hasFailed is set, because the failure flag is checked
      // only for an empty list.
      if (list.memberList.members.isNotEmpty()) {
        presenter.showList(list)
      } else {
        if (list.memberList.hasFailed) {
          presenter.showError()
        } else {
          presenter.showEmptyList(list.isLookingForMale)
        }
      }
    } catch (exception: FavoritesFilteredException) {
      // Only FavoritesFilteredException is caught here, and any other exception propagates to the
      // launching coroutine.
      presenter.showError(exception)
    }
  }
}
