/*
 * Shows a themed dialog where the user picks a minimum and maximum on a range view and reports
 * them through Listener. The factory stores criteria, theme and FeatureSkip in the arguments,
 * which the lazy properties read when the view is built. onViewCreated hooks the range view's
 * change callback to enable the confirm button. Confirm then reports the selected min and max ids,
 * while the optional skip button reports featureSkip.limit for both bounds. listener has to be set
 * before any action button is clicked, because each handler calls it and then dismisses.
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
import net.jalvivia.android.criteria.databinding.CriteriaDoubleRangeBinding as FragmentEditDoubleRangeCriteriaBinding

class CriteriaDoubleRangeFragment : ViewBindingDialogFragment<FragmentEditDoubleRangeCriteriaBinding>(FragmentEditDoubleRangeCriteriaBinding::inflate) {

	companion object {

		fun newInstance(
			criteria: CriteriaEditState,
			@StyleRes themeId: Int = CriteriaStyles.pickerTheme,
			featureSkip: FeatureSkip = FeatureSkip.FeatureSkipForbidden
		): CriteriaDoubleRangeFragment = CriteriaDoubleRangeFragment().apply {
			arguments = bundleOf("CRITERIA" to criteria, "THEME" to themeId, FEATURE_SKIP to featureSkip)
		}

		private const val FEATURE_SKIP = "FEATURE_SKIP"
	}

	val themeId by lazy { arguments?.getInt("THEME") ?: throw IllegalArgumentException("theme is missing") }
	val criteria by lazy { requireNotNull(requireArguments().getParcelable<CriteriaEditState>("CRITERIA")) }
	val featureSkip by lazy { requireNotNull(requireArguments().getParcelable<FeatureSkip>(FEATURE_SKIP)) }
	lateinit var listener: Listener

	fun interface Listener {
		fun onRangeSelected(minValue: Int, maxValue: Int)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setStyle(STYLE_NORMAL, CriteriaStyles.dialogStyle)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		// Views inflated here take their attributes from themeId through the wrapped context.
		return super.onCreateView(LayoutInflater.from(ContextThemeWrapper(inflater.context, themeId)), container, savedInstanceState)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		getBinding().toolbar.apply {
			title = criteria.title.capitalize(Locale.getDefault())
			setNavigationOnClickListener(::onBackClicked)
		}
		// Any change from the range view unlocks confirm; until then only back and skip can close
		// the dialog.
		getBinding().rangeView.setListener {
			getBinding().secondaryButton.isEnabled = true
		}
		getBinding().rangeView.items = criteria.items
		getBinding().primaryButton.apply {
			isVisible = featureSkip.isSkippable
			setOnClickListener(::onApplyClicked)
		}
		getBinding().secondaryButton.apply {
			// Disabled at first so confirm cannot report bounds the user never touched.
			isEnabled = false
			text = criteria.button
			setOnClickListener(::onConfirmClicked)
		}
	}

	private fun onBackClicked(view: View) {
		dismiss()
	}

	private fun onApplyClicked(view: View) {
		// Skipping sends the same value as both minimum and maximum.
		listener.onRangeSelected(featureSkip.limit, featureSkip.limit)
		dismiss()
	}

	private fun onConfirmClicked(view: View) {
		// Both bounds are read at click time, so they reflect the range view's latest state.
		listener.onRangeSelected(
			getBinding().rangeView.getSelectedMinId(),
			getBinding().rangeView.getSelectedMaxId()
		)
		dismiss()
	}

}
