/*
 * Base for multi-choice criteria screens: each click toggles one item in the choice list, and
 * nothing is saved until next is clicked, when all current items go to saveCriteria. The header
 * action button stays visible and is enabled only while at least one item is selected. That state
 * is set both when the base shows items and after each toggle, so it follows every change. The
 * header binding is set in onViewCreated.
 */
package net.jalvivia.android.profilecapture.criteria

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.criteria.CriteriaItemViewData
import net.jalvivia.android.criteria.CriteriaSelectionListener
import net.jalvivia.android.criteria.CriteriaView
import net.jalvivia.android.profilecapture.databinding.ProfileCaptureCriteriaChoiceBinding
import net.jalvivia.android.profilecapture.databinding.ProfileCaptureHeaderBinding

abstract class MultiChoiceCriteriaFragment(
    viewModelFactory: () -> ViewModelProvider.Factory
) : BaseCriteriaFragment<ProfileCaptureCriteriaChoiceBinding>(
    viewModelFactory,
    ProfileCaptureCriteriaChoiceBinding::inflate
), CriteriaSelectionListener {

    private var commonBinding: ProfileCaptureHeaderBinding? = null
    private val profileCaptureCommonBinding get() = commonBinding!!

    override fun getCriteriaAdapter(): CriteriaView = getBinding().criteriaChoice

    override fun onNextClick() {
        saveCriteria(getBinding().criteriaChoice.items)
        super.onNextClick()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        commonBinding = ProfileCaptureHeaderBinding.bind(getBinding().root)
        getBinding().criteriaChoice.setOnItemClickListener(this)
    }

    override fun showItems(criteriaItems: List<CriteriaItemViewData>) {
        super.showItems(criteriaItems)
        profileCaptureCommonBinding.actionButton.visibility = View.VISIBLE

        // The button stays visible but is disabled while nothing is selected, including for an
        // empty list.
        profileCaptureCommonBinding.actionButton.isEnabled = criteriaItems.any { it.isSelected }
    }

    override fun onCriteriaSelected(position: Int) {
        val criteriaAdapter = getBinding().criteriaChoice

        // Toggle only the clicked item, keep the others as they are
        val newCriteriaItems = criteriaAdapter.items.mapIndexed { index, criteriaItem ->
           if (index == position) {
               // Example: items [A selected, B unselected], click at position 0 gives [A
               // unselected, B unselected], so the button below is disabled.
               criteriaItem.copy(isSelected = !criteriaItem.isSelected)
           } else {
               criteriaItem
           }
        }

        // An empty list disables the button, the same result as when no item is selected.
        profileCaptureCommonBinding.actionButton.isEnabled =
            if (newCriteriaItems.isNotEmpty()) newCriteriaItems.any { it.isSelected } else false

        // The button state is computed from the new list before the adapter receives it.
        criteriaAdapter.items = newCriteriaItems
    }
}
