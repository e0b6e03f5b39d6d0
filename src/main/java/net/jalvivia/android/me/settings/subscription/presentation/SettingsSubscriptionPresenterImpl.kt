/*
 * Turns subscription results into SettingsSubscriptionState values and pushes one through the
 * onState callback on each call. A pass gives a loaded card with its formatted end date, plus the
 * renewal link visibility when an auto-renewal answer is supplied. No pass gives the subscribe
 * card, and an error is logged and hides the section.
 */
package net.jalvivia.android.me.settings.subscription.presentation

import android.content.res.Resources
import java.time.Clock
import java.time.format.DateTimeFormatter
import java.util.Locale
import net.jalvivia.android.me.settings.subscription.R
import net.jalvivia.android.me.settings.subscription.core.SettingsArc
import net.jalvivia.android.me.settings.subscription.core.SettingsSubscriptionException
import net.jalvivia.android.me.settings.subscription.core.SettingsSubscriptionPresenter
import net.jalvivia.android.me.settings.subscription.core.Subscription
import timber.log.Timber

class SettingsSubscriptionPresenterImpl(
    private val onState: (SettingsSubscriptionState) -> Unit,
    private val resources: Resources,
    private val clock: Clock
) : SettingsSubscriptionPresenter {

    override fun presentSubscription(subscription: Subscription, arc: SettingsArc?) {
        // A subscription without a pass is shown exactly like having none.
        val pass = subscription.pass ?: return presentNoSubscription()
        // The end instant is moved to the clock's zone before formatting, so the shown day follows
        // that zone; the month name follows the default locale.
        val endDate = DateTimeFormatter.ofPattern("dd MMMM yyyy", Locale.getDefault()).format(pass.endDate.atZoneSameInstant(clock.zone))
        onState(
            SettingsSubscriptionState.SubscriptionLoaded(
                SubscriptionViewData(pass.label, resources.getString(R.string.settings_subscription_valid_until, endDate), true, false),
                arc?.let { ReactivateState(isHandleSubscriptionVisible = it.isCancellable, isReactivateVisible = !it.isCancellable) }
            )
        )
    }

    override fun presentNoSubscription() {
        onState(
            SettingsSubscriptionState.SubscriptionLoaded(
                SubscriptionViewData(resources.getString(R.string.settings_subscription_none), "", false, true), null
            )
        )
    }

    override fun presentError(exception: SettingsSubscriptionException) {
        Timber.e(exception)
        onState(SettingsSubscriptionState.SubscriptionHidden)
    }
}
