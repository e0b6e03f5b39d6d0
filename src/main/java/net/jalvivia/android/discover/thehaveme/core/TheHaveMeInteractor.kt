/*
 * Reads the account's gender and passes it to the title view. A missing account or gender falls
 * back to Gender2.NULL.
 */
package net.jalvivia.android.discover.thehaveme.core

import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.api.xl.models.enums.Gender2

class TheHaveMeInteractor(
    private val accountGateway: AccountGateway,
    private val discoverTheHaveMeListPresenter: TheHaveMeListView
): TheHaveMeListInteractor {
    override fun publishKvk() {
        discoverTheHaveMeListPresenter.showTitle(accountGateway.getAccount()?.gender ?: Gender2.NULL)
    }
}
