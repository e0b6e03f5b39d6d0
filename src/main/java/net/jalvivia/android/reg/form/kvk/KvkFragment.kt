/*
 * Shows a KVK registration step as two chip questions backed by the activity-scoped view model.
 * Picking a chip in the first group reveals the next button and records setGenderMe, while picking
 * in the second reveals the header and records setGenderOther. Tapping next logs a tracking event,
 * tells the navigation listener the step is done and then disables the button.
 */
package net.jalvivia.android.reg.form.kvk

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.google.android.material.chip.ChipGroup
import net.jalvivia.android.app.utils.ViewUtils
import net.jalvivia.android.brand.BrandResources
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.reg.form.FormStrings
import net.jalvivia.android.reg.form.RegFormStepListener
import net.jalvivia.android.reg.form.RegFormStep
import net.jalvivia.android.reg.form.RegformViewModel
import net.jalvivia.android.reg.form.databinding.RegformChipsBinding
import net.jalvivia.android.reg.form.screen.RegformScreen
import net.jalvivia.android.tracker.AppTracker

/**
 * KVK step of the registration form.
 */
internal class KvkFragment(
    private val appTracker: AppTracker,
    private val brandResources: BrandResources
) : ViewBindingFragment<RegformChipsBinding>(RegformChipsBinding::inflate), RegformScreen {

    /**
     * Must be assigned before the next button is tapped, because onNextStepClicked reads it and an
     * unset lateinit throws.
     */
    override lateinit var navigationListener: RegFormStepListener

    private val pageName: String = RegFormStep.KVK.stepCode
    override val title: String
        get() = pageName

    /**
     * Scoped to the host activity, so other fragments of that activity using activityViewModels
     * get the same instance.
     */
    private val viewModel: RegformViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each entry pairs a message with a flag; mapOf keeps insertion order, so the welcome line
        // comes before the KVK question.
        getBinding().secondQuestion.setQuestionMessage(
            mapOf(
                String.format(getString(FormStrings.welcome_coach), brandResources.name) to false,
                getString(FormStrings.kvk_question) to true
            )
        )

        getBinding().firstQuestion.setQuestionMessage(mapOf(getString(FormStrings.kvk_gender_me_question) to true))

        getBinding().secondChipGroup.setOnCheckedChangeListener { chipGroup: ChipGroup, chipId: Int ->
            onGenderChecked(
                chipGroup,
                chipId
            )
        }
        getBinding().firstChipGroup.setOnCheckedChangeListener { chipGroup: ChipGroup, chipId: Int ->
            onStepChecked(
                chipGroup,
                chipId
            )
        }
        getBinding().fab.setOnClickListener { view: View -> onNextStepClicked(view) }
        ViewUtils.hideSoftInputFromView(getBinding().secondChipGroup)
    }

    private fun onGenderChecked(chipGroup: ChipGroup, chipId: Int) {
        // A clear to NO_ID returns early, so deselecting records nothing.
        when (chipId) {
            ChipGroup.NO_ID -> return
        }
        // Runs only on the first check while the header is hidden. alphaBy(1f) adds to the current
        // alpha rather than setting it.
        if (getBinding().headerLayout.visibility != View.VISIBLE) {
            getBinding().headerLayout.animate().alphaBy(1f)
            getBinding().headerLayout.visibility = View.VISIBLE
        }
        // Records true only when secondChip is the checked chip; any other chip in the group
        // records false.
        viewModel.setGenderOther(chipId == getBinding().secondChip.id)
    }

    private fun onStepChecked(chipGroup: ChipGroup, chipId: Int) {
        when (chipId) {
            ChipGroup.NO_ID -> return
        }
        if (getBinding().fab.visibility != View.VISIBLE) {
            getBinding().fab.visibility = View.VISIBLE
        }
        // Records true only for firstChip; any other chip in the first group records false.
        viewModel.setGenderMe(chipId == getBinding().firstChip.id)
    }

    private fun onNextStepClicked(v: View) {
        // Nothing in this class re-enables the button after it is disabled.
        appTracker.trackEvent("regform", "regform_dob_start", null)
        navigationListener.onStepDone()
        getBinding().fab.isEnabled = false
    }
}
