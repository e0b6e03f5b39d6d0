/*
 * Serves both view models that BaseCriteriaFragment requests. CriteriaViewModel is taken from the
 * criteria feature's presenter property, and CriteriaEditPresenter is created by the edit module
 * on each request. Any other class throws IllegalArgumentException.
 */
package net.jalvivia.android.profilecapture.criteria

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.criteria.CriteriaFeature
import net.jalvivia.android.criteria.presentation.CriteriaViewModel
import net.jalvivia.android.profile.criteria.edit.CriteriaEdit
import net.jalvivia.android.profile.criteria.edit.presenter.CriteriaEditPresenter

internal class CriteriaViewModelFactory(
    private val criteriaModule: CriteriaFeature,
    private val putCriteriaModule: CriteriaEdit
) :
    ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The cast to T is applied once to whichever branch value is selected. It cannot be
        // checked at runtime, which is why the warning is suppressed.
        return when (modelClass) {
            CriteriaViewModel::class.java -> criteriaModule.presenter
            CriteriaEditPresenter::class.java -> putCriteriaModule.createPresenter()
            else -> throw IllegalArgumentException("Cannot build view model: $modelClass")
        } as T
    }
}
