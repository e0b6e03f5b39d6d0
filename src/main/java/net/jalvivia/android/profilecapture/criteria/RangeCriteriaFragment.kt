/*
 * Base for single range criteria screens on CriteriaRangeBinding, with the base fragment reading
 * the range view through getCriteriaAdapter. The header is bound onto the same root after the view
 * is created, and its action button is then shown. Saving happens on next, guarded by the
 * selection check below.
 */
package net.jalvivia.android.profilecapture.criteria

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.criteria.CriteriaView
import net.jalvivia.android.profilecapture.databinding.ProfileCaptureHeaderBinding
import net.jalvivia.android.profilecapture.databinding.CriteriaRangeBinding

abstract class RangeCriteriaFragment(
    viewModelFactory: () -> ViewModelProvider.Factory
) :
    BaseCriteriaFragment<CriteriaRangeBinding>(
        viewModelFactory,
        CriteriaRangeBinding::inflate
    ) {

    private var commonBinding: ProfileCaptureHeaderBinding? = null
    /**
     * Throws if read outside the span from onViewCreated to onDestroyView, when the backing
     * binding is null.
     */
    private val profileCaptureCommonBinding get() = commonBinding!!

    override fun getCriteriaAdapter(): CriteriaView = getBinding().rangeView

    override fun onDestroyView() {
        // The header binding is cleared before the base tears down the view, so it is not held
        // past onDestroyView.
        commonBinding = null
        super.onDestroyView()
    }

    override fun onNextClick() {
        // Only save when at least one value of the range was picked
        if(getBinding().rangeView.items.any { item -> item.isSelected }) {
            saveCriteria(getBinding().rangeView.items)
        }
        // The base handles next even when nothing was saved, so moving on does not depend on a
        // pick.
        super.onNextClick()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        commonBinding = ProfileCaptureHeaderBinding.bind(getBinding().root)

        profileCaptureCommonBinding.actionButton.visibility = View.VISIBLE
    }
}
