/*
 * Shows a themed dialog that reports one selected item id through Listener, or featureSkip.limit
 * when the user skips. Unlike the other criteria dialogs, it reads the theme straight from the
 * arguments in onCreateView. Its confirm button is enabled from the start. Confirm looks for the
 * first selected item in the range view and only then calls the listener and dismisses, so with no
 * selection the dialog stays open. The listener must be set before a button is clicked.
 */
package net.jalvivia.android.criteria.edit

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StyleRes
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import java.util.Locale
import net.jalvivia.android.common.fragment.ViewBindingDialogFragment
import net.jalvivia.android.criteria.CriteriaStyles
import net.jalvivia.android.criteria.Item
import net.jalvivia.android.criteria.databinding.CriteriaRangeBinding as FragmentEditRangeCriteriaBinding

class CriteriaSingleChoiceFragment : ViewBindingDialogFragment<FragmentEditRangeCriteriaBinding>(FragmentEditRangeCriteriaBinding::inflate) {

	companion object {

		fun newInstance(
			criteria: CriteriaEditState,
			@StyleRes themeId: Int = CriteriaStyles.pickerTheme,
			featureSkip: FeatureSkip = FeatureSkip.FeatureSkipForbidden
		): CriteriaSingleChoiceFragment = CriteriaSingleChoiceFragment().apply {
			arguments = bundleOf("CRITERIA" to criteria, "THEME" to themeId, FEATURE_SKIP to featureSkip)
		}

		private const val FEATURE_SKIP = "FEATURE_SKIP"
	}

	lateinit var listener: Listener
	val criteria by lazy { requireNotNull(requireArguments().getParcelable<CriteriaEditState>("CRITERIA")) }
	val featureSkip by lazy { requireNotNull(requireArguments().getParcelable<FeatureSkip>(FEATURE_SKIP)) }

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setStyle(STYLE_NORMAL, CriteriaStyles.dialogStyle)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		// The theme id is read from the arguments on each call instead of being cached in a
		// property.
		return super.onCreateView(LayoutInflater.from(ContextThemeWrapper(inflater.context, requireArguments().getInt("THEME"))), container, savedInstanceState)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		with(getBinding()) {
			toolbar.apply {
				title = criteria.title.capitalize(Locale.getDefault())
				setNavigationOnClickListener(::onBackClicked)
			}
			rangeView.items = criteria.items
			primaryButton.apply {
				isVisible = featureSkip.isSkippable
				setOnClickListener(::onApplyClicked)
			}
			secondaryButton.apply {
				text = criteria.button
				// The binding captured by with is passed along, so the handler reads that same
				// binding's range view.
				setOnClickListener { onSingleItemConfirmed(this@with, it) }
			}
		}
	}

	private fun onBackClicked(view: View) {
		dismiss()
	}

	private fun onApplyClicked(view: View) {
		// Skipping reports featureSkip.limit as the value.
		listener.onValueSelected(featureSkip.limit)
		dismiss()
	}

	private fun onSingleItemConfirmed(rangeBinding: FragmentEditRangeCriteriaBinding, view: View) {
		// Nothing is reported while no item is selected
		rangeBinding.rangeView.items.firstOrNull(Item::isSelected)?.let {
			// If several items are selected, only the first in list order is reported.
			listener.onValueSelected(it.id)
			dismiss()
		}
	}

	fun interface Listener {
		fun onValueSelected(value: Int)
	}

}
