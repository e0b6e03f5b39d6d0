/*
 * Turns interactor callbacks into LaraSearchState values for the view callback; errors are logged
 * through Timber and surface as the payload-free Failure.
 */
package net.jalvivia.android.lara.presentation

import net.jalvivia.android.lara.core.LaraSearchPresenter
import timber.log.Timber

class LaraSearchViewPresenter(
    private val view: (LaraSearchState) -> Unit
) : LaraSearchPresenter {

    override fun onError(throwable: Throwable) {
        Timber.e(throwable)
        view(LaraSearchState.Failure)
    }

    override fun onSuccess(sdkConfiguration: String) =
        view(LaraSearchState.Success(sdkConfiguration))

}
