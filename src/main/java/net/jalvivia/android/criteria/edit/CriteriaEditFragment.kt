/*
 * Shows a dialog listing criteria choices built from the arguments that create stores, and reports
 * one result to listener before dismissing. The result is the id of the chosen item, or
 * featureSkip.limit when nothing is chosen or the skip button is used. Each item click toggles
 * that item, clears the others and enables the apply button. listener must be assigned before
 * either button is clicked.
 */
package net.jalvivia.android.criteria.edit

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import net.jalvivia.android.common.fragment.ViewBindingDialogFragment
import net.jalvivia.android.criteria.CriteriaDimens
import net.jalvivia.android.criteria.CriteriaSelectionListener
import net.jalvivia.android.criteria.CriteriaStyles
import net.jalvivia.android.criteria.databinding.CriteriaChoiceBinding as FragmentEditCriteriaBinding
import java.util.Locale

class CriteriaEditFragment : ViewBindingDialogFragment<FragmentEditCriteriaBinding>(
    FragmentEditCriteriaBinding::inflate
),
    CriteriaSelectionListener {

    /**
     * Receives either a chosen item id or the limit of the active FeatureSkip, so callers must
     * tell those two kinds of value apart.
     */
    interface CriteriaEditListener {
        fun onCriteriaSelected(index: Int)
    }

    companion object {
        /**
         * The bundle keys written here must match the keys read by the lazy properties below. Both
         * criteria and featureSkip are stored as Parcelables.
         */
        fun create(
            criteria: CriteriaEditState,
            themeId: Int = CriteriaStyles.pickerTheme,
            featureSkip: FeatureSkip = FeatureSkip.FeatureSkipForbidden
        ): CriteriaEditFragment {
            val fragment = CriteriaEditFragment()
            fragment.arguments = bundleOf(
                "CRITERIA" to criteria,
                "THEME" to themeId,
                "FEATURE_SKIP" to featureSkip
            )
            return fragment
        }
    }

    /**
     * This is resolved on first access from the arguments and throws if create was not used to
     * build the fragment.
     */
    val criteria by lazy {
        requireNotNull(requireArguments().getParcelable<CriteriaEditState>("CRITERIA"))
    }
    val featureSkip by lazy {
        requireNotNull(requireArguments().getParcelable<FeatureSkip>("FEATURE_SKIP"))
    }

    /**
     * It is lateinit, so a button click before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: CriteriaEditListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            CriteriaStyles.dialogStyle
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getBinding().toolbar.run {
            title = criteria.title.capitalize(Locale.getDefault())
            setNavigationOnClickListener { onNavigationClick(this) }
        }
        getBinding().choiceView.run {
            // apply criteria items
            setOnItemClickListener(this@CriteriaEditFragment)
            items = criteria.items

            setPaddingRelative(
                paddingStart,
                paddingTop,
                paddingEnd,
                if (featureSkip.isSkippable) {
                    resources.getDimensionPixelSize(CriteriaDimens.horizontalMargin)
                } else {
                    resources.getDimensionPixelSize(CriteriaDimens.verticalMargin)
                }
            )
        }
        getBinding().primaryButton.run {
            visibility = if (featureSkip.isSkippable) View.VISIBLE else View.GONE
            setOnClickListener(::onSkipButtonClick)
        }
        getBinding().secondaryButton.run {
            // rely on choiceView data for button enabling
            isEnabled = false
            text = criteria.button
            setOnClickListener(::onApplyButtonClick)
        }
    }

    private fun onNavigationClick(toolbar: View) {
        dismiss()
    }

    private fun onApplyButtonClick(button: View) {
        // This yields the id of the first selected item, or null when no item is selected.
        val selection = getBinding().choiceView.items.filter { it.isSelected }.map { it.id }.firstOrNull()
        // If the user unselects the last selected item and then applies, the limit is sent
        // instead, for example Int.MIN_VALUE with FeatureSkipForbidden.
        listener.onCriteriaSelected(selection ?: featureSkip.limit)
        dismiss()
    }

    private fun onSkipButtonClick(button: View) {
        listener.onCriteriaSelected(featureSkip.limit)
        dismiss()
    }

    override fun onCriteriaSelected(criteria: Int) {
        // rely on choiceView data for button enabling
        getBinding().secondaryButton.isEnabled = true
        // toggle the clicked criteria, unselect the others
        getBinding().choiceView.run {
            // The argument is matched against the list position. With items [a selected, b],
            // clicking 0 leaves both unselected, and clicking 1 selects only b.
            items = (
                items.mapIndexed { index, item ->
                    item.copy(
                        isSelected = index == criteria && !item.isSelected
                    )
                }
            )
        }
    }
}
