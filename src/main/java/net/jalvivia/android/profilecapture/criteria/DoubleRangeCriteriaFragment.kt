/*
 * Base for double range criteria screens built on CriteriaDoubleRangeBinding: the base fragment
 * reads the range view through getCriteriaAdapter, and this class binds the shared header onto the
 * same root once the view exists. On next, it saves every item the range view holds, with no
 * selection check, and then passes the click to the base.
 */
package net.jalvivia.android.profilecapture.criteria

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.criteria.CriteriaView
import net.jalvivia.android.profilecapture.databinding.CriteriaDoubleRangeBinding
import net.jalvivia.android.profilecapture.databinding.ProfileCaptureHeaderBinding

abstract class DoubleRangeCriteriaFragment(
    viewModelFactory: () -> ViewModelProvider.Factory
) :
    BaseCriteriaFragment<CriteriaDoubleRangeBinding>(
        viewModelFactory,
        CriteriaDoubleRangeBinding::inflate
    ) {

    private var commonBinding: ProfileCaptureHeaderBinding? = null
    /**
     * Throws if read before onViewCreated or after onDestroyView, because the backing binding is
     * set only between those two calls.
     */
    private val profileCaptureCommonBinding get() = commonBinding!!

    override fun getCriteriaAdapter(): CriteriaView = getBinding().rangeView

    override fun onDestroyView() {
        commonBinding = null
        super.onDestroyView()
    }

    override fun onNextClick() {
        saveCriteria(getBinding().rangeView.items)
        super.onNextClick()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        commonBinding = ProfileCaptureHeaderBinding.bind(getBinding().root)

        // INVISIBLE hides the header button but keeps its space in the layout, while the action
        // button is shown.
        profileCaptureCommonBinding.headerButton.visibility = View.INVISIBLE
        profileCaptureCommonBinding.actionButton.visibility = View.VISIBLE
    }
}
