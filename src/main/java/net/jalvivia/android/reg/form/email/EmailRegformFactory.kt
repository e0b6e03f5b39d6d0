/*
 * Builds one EmailRegformViewModel together with its collaborators. A single MutableLiveData is
 * shared: the presenter writes to it through postValue, and the view model exposes it read-only.
 * EmailChecker gets the presenter and the repository, which wraps the account service.
 */
package net.jalvivia.android.reg.form.email

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.reg.form.email.core.EmailChecker
import net.jalvivia.android.reg.form.email.presenter.EmailPresenter
import net.jalvivia.android.reg.form.email.presenter.EmailViewState
import net.jalvivia.android.reg.form.email.repository.EmailAccountRepository
import kotlin.coroutines.CoroutineContext

internal class EmailRegformFactory(
    accountService: AccountService,
    resources: Resources,
    coroutineContext: CoroutineContext
) {
    val viewModel: EmailRegformViewModel

    init {
        val liveData = MutableLiveData<EmailViewState>()
        // postValue may be called off the main thread, so the presenter can publish states from
        // whatever context the check runs in.
        val presenter = EmailPresenter(liveData::postValue, resources)
        val repository = EmailAccountRepository(accountService)
        viewModel = EmailRegformViewModel(
            EmailChecker(presenter, repository),
            liveData,
            coroutineContext
        )
    }
}
