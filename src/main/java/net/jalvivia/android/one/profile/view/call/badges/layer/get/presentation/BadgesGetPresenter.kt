/*
 * Turns fetched call badges into the layer's title, message and offer flag, or logs a failure.
 * Either result goes to the output function as a state.
 */
package net.jalvivia.android.one.profile.view.call.badges.layer.get.presentation

import android.content.res.Resources
import net.jalvivia.android.R
import net.jalvivia.android.one.profile.view.call.badges.layer.get.core.CallBadges
import timber.log.Timber

class BadgesGetPresenter(
    private val output: (CallBadgesGetState) -> Unit,
    private val resources: Resources
) {
    fun onCallBadges(callBadges: CallBadges) {
        // The layer offers only when neither flag is set. For example, activated false with
        // wasActivated true gives the "on" texts and no offer.
        val offer = !callBadges.activated && !callBadges.wasActivated
        output(
            CallBadgesGetState.Success(
                CallBadgesViewData(
                    title = resources.getString(if (offer) R.string.swipe_call_badges_layer_offer_title else R.string.swipe_call_badges_layer_on_title),
                    message = resources.getString(if (offer) R.string.swipe_call_badges_layer_offer_message else R.string.swipe_call_badges_layer_on_message),
                    offersCallBadges = offer
                )
            )
        )
    }

    fun onError(error: Throwable) {
        Timber.e(error)
        output(CallBadgesGetState.Error)
    }
}
