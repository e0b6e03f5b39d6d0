package net.jalvivia.android.discover.shuffle.core

import net.jalvivia.android.discover.discoverItem.core.DiscoverItemsRepository
import net.jalvivia.android.discover.discoverItem.core.DiscoverItemsRepositoryException
import net.jalvivia.android.discover.shuffle.presentation.ShufflePresenter
import net.jalvivia.android.membersstore.MembersCategory

/**
 * The shuffle card shows the first member of the SHUFFLE list; with none left, a countdown to the
 * quota's renewal when the quota is used up, else a message.
 */
class ShuffleInteractor(
    private val repository: DiscoverItemsRepository,
    private val binder: ShufflePresenter
) {

    fun load() {
        try {
            val result = repository.fetchItems(MembersCategory.SHUFFLE)
            val member = result.members.firstOrNull()
            when {
                member != null -> binder.showMember(member)
                result.remaining == 0 -> binder.showCountdown(result.currentDate, result.nextRenewal)
                else -> binder.showEmpty()
            }
        } catch (e: DiscoverItemsRepositoryException) {
            binder.onError(e)
        }
    }
}
