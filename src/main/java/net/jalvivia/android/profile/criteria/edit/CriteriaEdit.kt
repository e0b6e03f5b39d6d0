package net.jalvivia.android.profile.criteria.edit

import net.jalvivia.android.profile.criteria.edit.presenter.CriteriaEditPresenter

/**
 * Builds the presenter that saves one criterion's selected ids.
 */
interface CriteriaEdit {
    fun createPresenter(): CriteriaEditPresenter
}
