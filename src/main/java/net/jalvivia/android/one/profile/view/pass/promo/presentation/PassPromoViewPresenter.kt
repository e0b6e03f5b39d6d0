/*
 * Turns the interactor's calls into PassPromoState values and pushes them to the view callback.
 * Showing resolves the title and description string resources for the chosen variant. Hiding and
 * errors both emit Hidden.
 */
package net.jalvivia.android.one.profile.view.pass.promo.presentation

import android.content.res.Resources
import net.jalvivia.android.one.profile.view.pass.promo.PassPromoStringIds
import net.jalvivia.android.one.profile.view.pass.promo.core.PassPromoException
import net.jalvivia.android.one.profile.view.pass.promo.core.PassPromoPresenter
import timber.log.Timber

class PassPromoViewPresenter(
    private val view: (PassPromoState) -> Unit,
    private val resources: Resources
) : PassPromoPresenter {

    override fun showPromo(frenchCountry: Boolean) {
        // French accounts get the French title and description; all others get the default ones.
        val titleId = if (frenchCountry) PassPromoStringIds.frenchTitleId else PassPromoStringIds.titleId
        val descriptionId = if (frenchCountry) PassPromoStringIds.frenchDescriptionId else PassPromoStringIds.descriptionId
        view(
            PassPromoState.Promo(
                resources.getString(titleId),
                resources.getString(descriptionId)
            )
        )
    }

    override fun hide() {
        view(PassPromoState.Hidden)
    }

    /**
     * An error is only logged, and the view gets the same Hidden state as an ineligible user, so
     * it cannot tell the two apart.
     */
    override fun onError(exception: PassPromoException) {
        Timber.e(exception)
        view(PassPromoState.Hidden)
    }

}
