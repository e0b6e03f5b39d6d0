/*
 * Decides whether the feedback dialog may follow a subscription by reading the account's pass and
 * the stored display state, and records each display before showing the dialog with origin SubJ+1.
 */
package net.jalvivia.android.feedback.layers

import androidx.fragment.app.FragmentManager
import java.time.Clock
import java.time.Duration
import java.time.Instant
import java.time.OffsetDateTime
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.subscription.JsonSubscription
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.popup.PopupRule
import net.jalvivia.remoteconfig.RemoteConfig
import timber.log.Timber

class SubscriptionPopupRule(
  private val remoteConfig: RemoteConfig,
  private val state: FeedbackState,
  private val accountService: AccountService,
  private val clock: Clock
) : PopupRule {

  override fun isEligible(): Boolean = try {
    val subscription: JsonSubscription? = accountService.getSubscription().body?.subscription

    // Once the dialog has been shown, eligibility needs a pass, the must-be-displayed flag, and at
    // least 30 days since the last display.
    if (state.getHasBeenDisplayed()) {
      subscription?.pass != null &&
        state.getMustBeDisplayed() &&
        Duration.between(Instant.ofEpochMilli(state.getHasDisplayedDate()), Instant.now(clock)) >= ONE_MONTH
    } else {
      // First time: eligible only if the pass started between 1 and 7 days ago, both ends
      // included. For example, 3 days gives true and 8 gives false; a missing body, subscription,
      // pass or start date gives false.
      subscription?.pass?.startDate?.let { subscriptionStartAt ->
        val now = OffsetDateTime.now(clock)
        (ONE_DAY..ONE_WEEK).contains(Duration.between(subscriptionStartAt, now))
      } ?: false
    }
  } catch (e: XlException) {
    // A failed account call is logged and treated as not eligible.
    Timber.e(e)
    false
  }

  override fun show(fragmentManager: FragmentManager) {
    state.setHasBeenDisplayed(true)
    state.setMustBeDisplayed(false)
    state.setHasDisplayedDate(Instant.now(clock).toEpochMilli())
    FeedbackLayersDialog.newInstance("SubJ+1").show(fragmentManager, "FEEDBACK_POPUP_TAG")
  }

  companion object {
    val ONE_DAY: Duration = Duration.ofDays(1)
    val ONE_WEEK: Duration = Duration.ofDays(7)
    val ONE_MONTH: Duration = Duration.ofDays(30)
  }
}
