/*
 * Turns the outcome of a filter update into an UpdateFiltersState and passes it to the view
 * callback; errors are logged as warnings and shown with the generic error text from resources.
 */
package net.jalvivia.android.contact.filter.home.legacy.updatefilters.presentation

import android.content.res.Resources
import net.jalvivia.android.contact.filter.home.legacy.R
import net.jalvivia.android.contact.filter.home.legacy.updatefilters.core.UpdateFiltersView
import timber.log.Timber

class UpdateFiltersPresenter(
        val view: (UpdateFiltersState) -> Unit,
        val resources: Resources
) : UpdateFiltersView {

    override fun onError(throwable: Throwable) {
        Timber.w(throwable, "Can't update the filters.")
        view(UpdateFiltersState.Error(
                message = resources.getString(R.string.general_error)
        ))
    }

    override fun onSuccess() {
        view(UpdateFiltersState.Success)
    }


}
