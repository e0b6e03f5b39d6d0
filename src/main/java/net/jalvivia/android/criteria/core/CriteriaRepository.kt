/*
 * Returns the stored criteria selections synchronously, as a list.
 */
package net.jalvivia.android.criteria.core

interface CriteriaRepository {
    fun loadCriteria(): List<CriteriaSelection>
}
