package net.jalvivia.android.contact.filter.home.get.presentation

import net.jalvivia.android.app.format.FilterValue

/**
 * Presentation counterpart of FilterCriterion, adding a title and paymentRequired to every row.
 */
sealed class FilterRow {
    abstract val key: String
    abstract val activated: Boolean
    abstract val paymentRequired: Boolean
    abstract val title: String

    data class Simple(
        override val key: String,
        override val title: String,
        override val activated: Boolean,
        override val paymentRequired: Boolean
    ) : FilterRow()

    /**
     * Unlike FilterCriterion.Multi, selectedValues is not nullable, so an absent selection needs a
     * FilterIds value.
     */
    data class Multi(
        override val key: String,
        override val title: String,
        override val activated: Boolean,
        override val paymentRequired: Boolean,
        val allValues: Map<Int, String>,
        val selectedValues: FilterValue.IdList
    ) : FilterRow()

    data class Range(
        override val key: String,
        override val title: String,
        override val activated: Boolean,
        override val paymentRequired: Boolean,
        val allValues: Map<Int, String>,
        val selectedValues: FilterValue.IntRange?
    ) : FilterRow()
}
