/*
 * Presentation-side counterpart of FilterCriterion: every row adds a display title and a
 * payment-required flag to key and activation, while multi and range rows express their selection
 * with FilterValue types.
 */
package net.jalvivia.android.contact.filter.home.get.presentation

import net.jalvivia.android.app.format.FilterValue

sealed class FilterRow {
    abstract val key: String
    abstract val isActivated: Boolean
    abstract val isPaymentRequired: Boolean
    abstract val title: String

    data class SimpleRow(
        override val key: String,
        override val title: String,
        override val isActivated: Boolean,
        override val isPaymentRequired: Boolean
    ) : FilterRow()

    /**
     * Unlike MultiFilter, its selectedValues cannot be null, so a row always carries an id list.
     */
    data class MultiRow(
        override val key: String,
        override val title: String,
        override val isActivated: Boolean,
        override val isPaymentRequired: Boolean,
        val allValues: Map<Int, String>,
        val selectedValues: FilterValue.IdList
    ) : FilterRow()

    /**
     * Its selection stays nullable, matching RangeFilter's optional CriterionRange.
     */
    data class RangeRow(
        override val key: String,
        override val title: String,
        override val isActivated: Boolean,
        override val isPaymentRequired: Boolean,
        val allValues: Map<Int, String>,
        val selectedValues: FilterValue.IntRange?
    ) : FilterRow()
}
