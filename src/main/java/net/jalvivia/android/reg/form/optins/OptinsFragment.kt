/*
 * Shows the marketing opt-in question as a chip choice in the registration form, with the nickname
 * from the shared RegformViewModel highlighted in the prompt. The next button appears once a chip
 * is checked. Tapping it stores whether the first chip was chosen in the activity-scoped view
 * model, then tells the navigation listener that the step is done. navigationListener is lateinit,
 * so it must be assigned before the button can be tapped.
 */
package net.jalvivia.android.reg.form.optins

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spanned
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.google.android.material.chip.ChipGroup
import net.jalvivia.android.app.utils.ViewUtils
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.reg.form.FormColors
import net.jalvivia.android.reg.form.R
import net.jalvivia.android.reg.form.RegFormStepListener
import net.jalvivia.android.reg.form.RegFormStep
import net.jalvivia.android.reg.form.RegformViewModel
import net.jalvivia.android.reg.form.databinding.RegformChipQuestionBinding
import net.jalvivia.android.reg.form.screen.RegformScreen

internal class OptinsFragment :
  ViewBindingFragment<RegformChipQuestionBinding>(RegformChipQuestionBinding::inflate),
  RegformScreen {

  override val title = RegFormStep.OPTIN.stepCode

  override lateinit var navigationListener: RegFormStepListener

  private val viewModel: RegformViewModel by activityViewModels()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    getBinding().questionLayout.setQuestionMessage(buildQuestionMessage())
    // Hides any open soft keyboard, since this step only takes chip taps.
    ViewUtils.hideSoftInputFromView(getBinding().questionLayout)
    getBinding().chipGroup.setOnCheckedChangeListener { group, checkedId -> onChipChecked(group, checkedId) }
    getBinding().fab.setOnClickListener { onNextClicked(view) }
  }

  private fun onChipChecked(group: ChipGroup, checkedId: Int) {
    // NO_ID means no chip is checked. Nothing here hides the button again, so it stays visible
    // once it has been shown.
    if (checkedId != View.NO_ID) {
      getBinding().fab.visibility = View.VISIBLE
    }
  }

  private fun onNextClicked(view: View) {
    // Any checked chip other than firstChip counts as opting out.
    viewModel.setOptin(getBinding().chipGroup.checkedChipId == getBinding().firstChip.id)
    navigationListener.onStepDone()
    // Disabling the button stops repeated taps from calling setOptin and onStepDone again.
    getBinding().fab.isEnabled = false
  }

  /**
   * The nickname is read once, when the view is created, so later changes to nicknameLive do not
   * update the prompt.
   */
  private fun buildQuestionMessage(): SpannableString {
    val nickname = viewModel.nicknameLive.value
    val fullText = getString(R.string.marketing_question).format(nickname)
    val errorMessage = getString(R.string.marketing_bold_pattern)

    val spannableString = SpannableString(fullText)

    // The spans assume the nickname comes first in the formatted text. With the nickname Ana,
    // characters 0 to 3 get the hint color and bold, and everything from 3 to the end gets the
    // error color.
    nickname?.let {
      // Set color of nickname
      spannableString.setSpan(
        ForegroundColorSpan(ContextCompat.getColor(requireContext(), FormColors.hintColor)),
        0,
        it.length,
        0
      )
      // Set style of nickname
      spannableString.setSpan(
        StyleSpan(Typeface.BOLD),
        0,
        it.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
      )
      // Set color of the text after the nickname
      spannableString.setSpan(
        ForegroundColorSpan(ContextCompat.getColor(requireContext(), FormColors.errorColor)),
        it.length,
        fullText.length,
        0
      )
    }

    // Set style of the bold pattern
    val startOfErrorMessage = fullText.indexOf(errorMessage)
    // The bold pattern string must appear word for word in the formatted question, in every
    // translation, because an indexOf result of -1 is not a valid span start.
    spannableString.setSpan(
      StyleSpan(Typeface.BOLD),
      startOfErrorMessage,
      startOfErrorMessage + errorMessage.length,
      Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    return spannableString
  }
}
