package net.jalvivia.android.profilecapture.criteria

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.criteria.CriteriaView
import net.jalvivia.android.profilecapture.databinding.ProfileCaptureHeaderBinding
import net.jalvivia.android.profilecapture.databinding.ProfileCaptureRangeCriteriaBinding

abstract class RangeCriteriaFragment(
    viewModelFactory: () -> ViewModelProvider.Factory
) :
    BaseCriteriaFragment<ProfileCaptureRangeCriteriaBinding>(
        viewModelFactory,
        ProfileCaptureRangeCriteriaBinding::inflate
    ) {

    private var commonBinding: ProfileCaptureHeaderBinding? = null
    private val profileCaptureCommonBinding get() = commonBinding!!

    override fun getCriteriaAdapter(): CriteriaView = binding.criteriaRangeView

    override fun onDestroyView() {
        // Cleared before super so the header binding does not keep the destroyed view.
        commonBinding = null
        super.onDestroyView()
    }

    override fun onNextClick() {
        // Only save when at least one value of the range was picked
        if(binding.criteriaRangeView.items.any { item -> item.isSelected }) {
            saveCriteria(binding.criteriaRangeView.items)
        }
        super.onNextClick()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        commonBinding = ProfileCaptureHeaderBinding.bind(binding.root)

        // Next is always visible, so the step can be passed with nothing picked; onNextClick then
        // skips the save.
        profileCaptureCommonBinding.nextButton.visibility = View.VISIBLE
    }
}
