package net.jalvivia.android.criteria

import net.jalvivia.android.criteria.presentation.CriteriaViewModel

/**
 * Builds the view model that loads one criterion with its referential choices.
 */
interface CriteriaFeature {
    val presenter: CriteriaViewModel
}
