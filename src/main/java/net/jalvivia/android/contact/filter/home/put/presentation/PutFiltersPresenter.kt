package net.jalvivia.android.contact.filter.home.put.presentation

import net.jalvivia.android.contact.filter.home.put.core.PutFiltersView
import timber.log.Timber

/**
 * Errors map to a state with no message, so the view picks its own text.
 */
class PutFiltersPresenter(
        private val view: (PutFiltersState) -> Unit
) : PutFiltersView {

    override fun onError(throwable: Throwable) {
        Timber.e(throwable)
        view(PutFiltersState.Error)
    }

    override fun onSuccess() {
        view(PutFiltersState.Success)
    }
}
