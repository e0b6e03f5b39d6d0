/*
 * Fetches the account and reports its gender to a GenderTitleCallback, or reports an error when no
 * account is available.
 */
package net.jalvivia.android.categories.theming.core

import net.jalvivia.android.account.account.AccountGateway

internal class AccountThemingInteractor internal constructor(
    private val presenter: GenderTitleCallback,
    private val accountGateway: AccountGateway
) : ProfileSwipeTitleInteractor {

    /**
     * A null account from getAccount produces onError with a ProfileSwipeThemingException.
     * Otherwise onKvk receives the account's gender.
     */
    override fun getTitle() {
        accountGateway.getAccount()
            ?.run { presenter.onKvk(gender) }
            ?: presenter.onError(ProfileSwipeThemingException("account is null"))
    }

}
