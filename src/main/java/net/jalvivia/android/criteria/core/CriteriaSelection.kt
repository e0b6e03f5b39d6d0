package net.jalvivia.android.criteria.core

/**
 * One selected value of a criterion: a referential id, or a range of ids.
 */
sealed class CriteriaSelection {
    data class IdCriterion(val id: Int) : CriteriaSelection()
    data class RangeCriterion(val min: Int, val max: Int) : CriteriaSelection()
}
