/*
 * Turns presenter calls into PromoBoostState values handed to the view callback, reading text from
 * Android resources only for the activated case. Errors are logged and then shown exactly like no
 * promotion, so the view never receives a separate error state.
 */
package net.jalvivia.android.activities.lists.boost.promotion.get.presentation

import android.content.res.Resources
import net.jalvivia.android.activities.lists.boost.promotion.PromotionStringIds
import net.jalvivia.android.activities.lists.boost.promotion.get.PromoBoostState
import net.jalvivia.android.activities.lists.boost.promotion.get.core.PromoBoostException
import net.jalvivia.android.activities.lists.boost.promotion.get.core.PromoPresenter
import timber.log.Timber

class PromoBoostPresenter(
    private val view: (PromoBoostState) -> Unit,
    private val resources: Resources
) : PromoPresenter {

    override fun showNoPromo() =
        view.invoke(
            PromoBoostState.NoPromoState
        )

    override fun showActivatable(hasNoPhoto: Boolean, hasNotValidPhoto: Boolean) =
        view.invoke(
            PromoBoostState.Activatable(hasNoPhoto, hasNotValidPhoto)
        )

    override fun showActivated(remainingBoosts: Int) {
        // The text depends on the remaining count: 0 and 1 each map to a fixed string, and every
        // other value, including negatives, formats messageId with the count, e.g. 3 is passed as
        // the format argument.
        val description = when (remainingBoosts) {
            0 -> resources.getString(PromotionStringIds.buttonId)
            1 -> resources.getString(PromotionStringIds.titleId)
            else -> {
                val message = resources.getString(PromotionStringIds.messageId)
                // String.format uses the default locale, so the number's formatting follows the
                // device settings.
                String.format(message, remainingBoosts)
            }
        }
        view.invoke(
            PromoBoostState.Activated(description)
        )
    }

    override fun showError(e: PromoBoostException) {
        Timber.e(e)
        showNoPromo()
    }

    override fun showPromo(hasNoPhoto: Boolean, hasNotValidPhoto: Boolean) =
        view.invoke(
            PromoBoostState.Promo(hasNoPhoto, hasNotValidPhoto)
        )
}
