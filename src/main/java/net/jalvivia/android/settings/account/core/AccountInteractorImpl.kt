package net.jalvivia.android.settings.account.core

import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.settings.account.presentation.SettingsAccountPresenter
import net.jalvivia.android.settings.account.repository.AccountRepository
import timber.log.Timber

/** Loads the account summary; the presenter shows loading first, then the account when it came, or the error. */
class AccountInteractorImpl(
    private val presenter: SettingsAccountPresenter,
    private val repository: AccountRepository
) : AccountInteractor {

    override fun getAccount() {
        presenter.presentLoading()
        try {
            presenter.present(repository.getAccount())
        } catch (e: XlException) {
            Timber.e(e)
            presenter.presentError()
        }
    }
}
