/*
 * Models one filter criterion as a sealed hierarchy, so a when over it must handle simple,
 * multi-value and range kinds, each exposing a key and an activation flag.
 */
package net.jalvivia.android.contact.filter.home.get.core

sealed class FilterCriterion {
    abstract val key: String
    abstract val activated: Boolean

    data class SimpleFilter(override val key: String, override val activated: Boolean) : FilterCriterion()

    data class MultiFilter(
        override val key: String,
        override val activated: Boolean,
        val allValues: Map<Int, String>,
        val selectedValues: List<Int>?
    ) : FilterCriterion()

    /**
     * Shares MultiFilter's id-to-label map shape, but its selection is a nullable CriterionRange.
     */
    data class RangeFilter(
        override val key: String,
        override val activated: Boolean,
        val allValues: Map<Int, String>,
        val selectedValues: CriterionRange?
    ) : FilterCriterion()
}
