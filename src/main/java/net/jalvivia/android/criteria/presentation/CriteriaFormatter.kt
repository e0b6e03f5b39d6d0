package net.jalvivia.android.criteria.presentation

import net.jalvivia.android.criteria.core.CriteriaSelection

/** Referential choices of one criterion: id to text, in the referential's order. */
typealias ReferentialItem = Map<Int, String>

interface CriteriaFormatter {
    fun format(selectedIds: List<CriteriaSelection>, referentialItem: ReferentialItem): CriteriaState
}
