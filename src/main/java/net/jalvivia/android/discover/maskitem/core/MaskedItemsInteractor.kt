/*
 * Fetches one category from the repository and makes exactly one presenter call, chosen by two
 * flags: whether the member list is empty and whether hasRight is set. Repository exceptions of
 * the caught type go to the presenter's error path, and other exceptions reach the caller.
 */
package net.jalvivia.android.discover.maskitem.core

import net.jalvivia.android.discover.discoverItem.core.DiscoverItemsRepository
import net.jalvivia.android.discover.discoverItem.core.DiscoverItemsRepositoryException
import net.jalvivia.android.membersstore.MembersCategory

class MaskedItemsInteractor(
    private val repository: DiscoverItemsRepository,
    private val presenter: MaskedItemsPresenter
) : MaskedItemsLoader {

    override fun load(category: MembersCategory) {
        try {
            val result = repository.fetchItems(category)
            val members = result.members
            val hasRight = result.hasRight
            if (members.isEmpty()) {
                if (hasRight) {
                    presenter.showLoading()
                } else {
                    presenter.showMaskedEmpty()
                }
            } else {
                if (hasRight) {
                    presenter.showMembers(members)
                } else {
                    // Without the right, only the remaining count is forwarded, never the member
                    // list.
                    presenter.showMaskedCount(result.remaining)
                }
            }
        } catch (exception: DiscoverItemsRepositoryException) {
            presenter.onError(exception)
        }
    }
}
