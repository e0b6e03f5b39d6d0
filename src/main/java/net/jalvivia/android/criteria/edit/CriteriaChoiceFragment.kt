/*
 * Shows a themed dialog where the user toggles any number of criteria items and reports the chosen
 * ids through Listener. newInstance packs the criteria, theme and FeatureSkip into the arguments
 * bundle, and the lazy properties read them back once the view is built. onViewCreated fills the
 * toolbar, choice view and buttons, and registers this fragment as the choice view's click
 * listener. Each tap goes to onCriteriaSelected, which rewrites the item list and unlocks the
 * confirm button. The listener must be assigned before either action button is clicked, since both
 * handlers call it and then dismiss the dialog.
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
import net.jalvivia.android.criteria.CriteriaSelectionListener
import net.jalvivia.android.criteria.CriteriaStyles
import net.jalvivia.android.criteria.databinding.CriteriaChoiceBinding as FragmentEditCriteriaBinding

class CriteriaChoiceFragment : ViewBindingDialogFragment<FragmentEditCriteriaBinding>(FragmentEditCriteriaBinding::inflate), CriteriaSelectionListener {

	companion object {

		fun newInstance(
			criteria: CriteriaEditState,
			@StyleRes themeId: Int = CriteriaStyles.pickerTheme,
			featureSkip: FeatureSkip = FeatureSkip.FeatureSkipForbidden
		): CriteriaChoiceFragment = CriteriaChoiceFragment().apply {
			// The keys must match the ones the lazy properties read back.
			arguments = bundleOf("CRITERIA" to criteria, "THEME" to themeId, FEATURE_SKIP to featureSkip)
		}

		private const val FEATURE_SKIP = "FEATURE_SKIP"
	}

	/**
	 * Read lazily, so it is first touched in onCreateView, when the fragment already holds its
	 * arguments.
	 */
	val themeId by lazy { arguments?.getInt("THEME") ?: throw IllegalArgumentException("theme is missing") }
	val criteria by lazy { requireNotNull(requireArguments().getParcelable<CriteriaEditState>("CRITERIA")) }
	val featureSkip by lazy { requireNotNull(requireArguments().getParcelable<FeatureSkip>(FEATURE_SKIP)) }
	/**
	 * Not kept in the arguments bundle, so a fragment the system recreates starts with it unset.
	 */
	lateinit var listener: Listener

	fun interface Listener {
		fun onIdsSelected(ids: List<Int>)
	}

	/**
	 * Any tap, including one that deselects, enables confirm; for items [a, b*] and index 0 the
	 * list becomes [a*, b*].
	 */
	override fun onCriteriaSelected(index: Int) {
		getBinding().secondaryButton.isEnabled = true
		// Toggle the selection of the tapped item only
		getBinding().choiceView.items = getBinding().choiceView.items.mapIndexed { i, item ->
			if (i == index) item.copy(isSelected = !item.isSelected) else item
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setStyle(STYLE_NORMAL, CriteriaStyles.dialogStyle)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		// Wrapping the inflater's context makes the inflated views resolve their attributes from
		// themeId.
		return super.onCreateView(LayoutInflater.from(ContextThemeWrapper(inflater.context, themeId)), container, savedInstanceState)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		getBinding().toolbar.apply {
			title = criteria.title.capitalize(Locale.getDefault())
			setNavigationOnClickListener(::onBackClicked)
		}
		getBinding().choiceView.apply {
			setOnItemClickListener(this@CriteriaChoiceFragment)
			items = criteria.items
		}
		getBinding().primaryButton.apply {
			isVisible = featureSkip.isSkippable
			setOnClickListener(::onApplyClicked)
		}
		getBinding().secondaryButton.apply {
			// Stays disabled until the first toggle in onCriteriaSelected.
			isEnabled = false
			text = criteria.button
			setOnClickListener(::onConfirmClicked)
		}
	}

	private fun onBackClicked(view: View) {
		dismiss()
	}

	private fun onApplyClicked(view: View) {
		// Skipping reports a one-element list holding featureSkip.limit instead of selected ids.
		listener.onIdsSelected(listOf(featureSkip.limit))
		dismiss()
	}

	private fun onConfirmClicked(view: View) {
		// Ids keep list order, and with nothing selected the listener gets an empty list.
		listener.onIdsSelected(getBinding().choiceView.items.asSequence().filter { it.isSelected }.map { item -> item.id }.toList())
		dismiss()
	}

}
