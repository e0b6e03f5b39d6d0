/*
 * Base for single-choice criteria screens: the choice list reports clicks back to this fragment,
 * which marks only the clicked item, saves at once and closes through the navigation listener.
 * When the base calls showItems, the header's action button appears only if some item is already
 * selected. The header binding exists only between onViewCreated and onDestroyView.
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

abstract class ExclusiveChoiceCriteriaFragment(
    viewModelFactory: () -> ViewModelProvider.Factory
) : BaseCriteriaFragment<ProfileCaptureCriteriaChoiceBinding>(
    viewModelFactory,
    ProfileCaptureCriteriaChoiceBinding::inflate
), CriteriaSelectionListener {

    private var commonBinding: ProfileCaptureHeaderBinding? = null
    private val profileCaptureCommonBinding get() = commonBinding!!

    override fun getCriteriaAdapter(): CriteriaView = getBinding().criteriaChoice

    override fun onDestroyView() {
        commonBinding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        commonBinding = ProfileCaptureHeaderBinding.bind(getBinding().root)
        // Registering this fragment as the listener routes each click to onCriteriaSelected.
        getBinding().criteriaChoice.setOnItemClickListener(this)
    }

    override fun showItems(criteriaItems: List<CriteriaItemViewData>) {
        super.showItems(criteriaItems)

        // An empty list gives false here, so the button becomes GONE and leaves no space in the
        // layout.
        if (criteriaItems.any { it.isSelected }) {
            profileCaptureCommonBinding.actionButton.visibility = View.VISIBLE
        } else {
            profileCaptureCommonBinding.actionButton.visibility = View.GONE
        }
    }

    override fun onCriteriaSelected(position: Int) {
        val criteriaAdapter = getBinding().criteriaChoice

        // Only the clicked item stays selected; the choice is saved right away
        val newCriteriaItems =
            criteriaAdapter.items.mapIndexed { index, criteriaItem ->
                criteriaItem.copy(isSelected = index == position)
            }

        // Example: items [A selected, B], click at position 1 gives [A unselected, B selected],
        // which is saved before closing; the list on screen is replaced last.
        saveCriteria(newCriteriaItems)
        navigationListener.onClose()

        criteriaAdapter.items = newCriteriaItems
    }
}
