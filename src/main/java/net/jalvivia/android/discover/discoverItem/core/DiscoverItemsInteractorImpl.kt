/*
 * Fetches members for a category from the repository and reports one outcome to the presenter: an
 * empty state, the member list, or an error.
 */
package net.jalvivia.android.discover.discoverItem.core

import net.jalvivia.android.membersstore.MembersCategory

class DiscoverItemsInteractorImpl(
        private val repository: DiscoverItemsRepository,
        private val presenter : DiscoverItemsPresenter
) : DiscoverItemsInteractor {

    override fun load(category: MembersCategory) {
        try {
            val result = repository.fetchItems(category)
            val members = result.members

            if (members.isEmpty()) {
                presenter.showEmpty(true)
            } else {
                presenter.showMembers(members, true)
            }
        } catch (e: DiscoverItemsRepositoryException) {
            // Only DiscoverItemsRepositoryException reaches onError; any other exception
            // propagates out of load.
            presenter.onError(e)
        }
    }

}
