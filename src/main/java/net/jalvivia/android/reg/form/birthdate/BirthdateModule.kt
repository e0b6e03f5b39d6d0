/*
 * Wires the birthdate step together. The presenter writes states into a MutableLiveData through
 * postValue, which works from background threads. BirthdateViewModel exposes the same LiveData
 * read-only, and BirthdateCore joins the presenter, the repository and the clock.
 */
package net.jalvivia.android.reg.form.birthdate

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import java.time.Clock
import kotlin.coroutines.CoroutineContext
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.brand.BrandResources
import net.jalvivia.android.reg.form.birthdate.core.BirthdateCore
import net.jalvivia.android.reg.form.birthdate.presenter.BirthdatePresenter
import net.jalvivia.android.reg.form.birthdate.presenter.BirthdateState
import net.jalvivia.android.reg.form.birthdate.repository.BirthdateRepository

class BirthdateModule(
    accountService: AccountService,
    resources: Resources,
    clock: Clock,
    brandResources: BrandResources,
    coroutineContext: CoroutineContext
) {

    val viewModel: BirthdateViewModel

    init {
        val state = MutableLiveData<BirthdateState>()
        val presenter = BirthdatePresenter(state::postValue, resources, clock, brandResources)
        val repository = BirthdateRepository(accountService)

        viewModel = BirthdateViewModel(
            state,
            BirthdateCore(presenter, repository, clock),
            coroutineContext
        )
    }
}
