/*
 * Shows the feedback dialog with origin Push only for type rating; null or other types are
 * ineligible, and no state is touched.
 */
package net.jalvivia.android.feedback.layers

import androidx.fragment.app.FragmentManager
import net.jalvivia.android.popup.PopupRule

class PushPopupRule(private val type: String?) : PopupRule {

  override fun isEligible(): Boolean = type == "rating"

  override fun show(fragmentManager: FragmentManager) {
    FeedbackLayersDialog.newInstance("Push").show(fragmentManager, "PUSH_FEEDBACK_POPUP_TAG")
  }
}
