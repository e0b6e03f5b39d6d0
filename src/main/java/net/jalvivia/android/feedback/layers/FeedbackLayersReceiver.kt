/*
 * Reacts to the feedback popup broadcast in two hops: the action and the rule's eligibility are
 * checked on the executor service, off the UI thread, and only then is the popup shown through the
 * UI executor.
 */
package net.jalvivia.android.feedback.layers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentManager
import net.jalvivia.android.executor.ExecutorFactory

class FeedbackLayersReceiver(
  private val popupRule: FeedbackPopupRule,
  private val executorFactory: ExecutorFactory,
  private val fragmentManager: FragmentManager
) : BroadcastReceiver() {

  override fun onReceive(context: Context, intent: Intent) {
    executorFactory.executorService.execute { handleAction(intent, this) }
  }

  companion object {

    private fun handleAction(intent: Intent, receiver: FeedbackLayersReceiver) {
      when (intent.action) {
        "net.jalvivia.android.action.VIEW_FEEDBACK_POPUP" -> {
          if (receiver.popupRule.isEligible()) {
            receiver.executorFactory.createUiExecutor().execute { showPopup(receiver) }
          }
        }
      }
    }

    private fun showPopup(receiver: FeedbackLayersReceiver) {
      // Showing a dialog after the fragment manager has saved its state would fail, so the popup
      // is skipped in that case.
      if (!receiver.fragmentManager.isStateSaved) {
        receiver.popupRule.show(receiver.fragmentManager)
      }
    }
  }
}
