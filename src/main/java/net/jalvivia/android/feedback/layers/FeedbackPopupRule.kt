/*
 * Decides whether the feedback dialog may follow a mutual match, based on stored display state,
 * and records each display.
 */
package net.jalvivia.android.feedback.layers

import androidx.fragment.app.FragmentManager
import net.jalvivia.android.popup.PopupRule
import timber.log.Timber
import java.time.Clock
import java.time.Duration
import java.time.Instant

class FeedbackPopupRule(
  private val state: FeedbackState,
  private val clock: Clock
) : PopupRule {

  companion object {
    private const val FEEDBACK_MM_POPUP_TAG = "FEEDBACK_MUTUAL_MATCH_POPUP_TAG"
  }

  /**
   * Eligible when never displayed, or when asked to be displayed again
   * at least 90 days after the last display
   */
  override fun isEligible(): Boolean {
    val startDate = Instant.ofEpochMilli(state.getHasDisplayedDate())

    // Example: a dialog never shown gives true at once; one shown on day 0 with the flag later set
    // gives false on day 89 and true from day 90, because the comparison is inclusive.
    return !state.getHasBeenDisplayed() ||
      (state.getMustBeDisplayed() && Duration.between(startDate, clock.instant()) >= Duration.ofDays(90))
  }

  override fun show(fragmentManager: FragmentManager) {
    // State is saved even when the dialog is skipped below.
    state.setHasBeenDisplayed(true)
    state.setMustBeDisplayed(false)
    state.setHasDisplayedDate(Instant.now(clock).toEpochMilli())

    if (!fragmentManager.isStateSaved) {
      FeedbackLayersDialog
        .newInstance("Mutual Match").show(fragmentManager, FEEDBACK_MM_POPUP_TAG)
    } else {
      Timber.d("can not show FeedbackDialog after a MM")
    }
  }
}
