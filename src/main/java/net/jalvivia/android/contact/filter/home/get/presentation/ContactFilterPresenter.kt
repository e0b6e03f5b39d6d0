/*
 * Turns a ContactFilter into a ContactFilterViewState and passes it to the view callback given at
 * construction. showAlertFilters builds the normal content state with a title picked from kvk.
 * showProductFilters builds a payment-required state whose call-to-action texts depend on the
 * product type. Both paths resolve each criterion's label through LabelResolver, drop criteria
 * without one, and convert the rest with createFilter, while showError logs and emits the Error
 * state.
 */
package net.jalvivia.android.contact.filter.home.get.presentation

import android.content.res.Resources
import net.jalvivia.android.common.reflist.LabelResolver
import net.jalvivia.android.app.format.FilterValue
import net.jalvivia.android.contact.filter.home.R
import net.jalvivia.android.contact.filter.home.get.core.AccessOption
import net.jalvivia.android.contact.filter.home.get.core.ContactFilter
import net.jalvivia.android.contact.filter.home.get.core.FilterCriterion
import net.jalvivia.android.criteria.presentation.formatHeight
import timber.log.Timber

class ContactFilterPresenter(
    private val titleFormatter: LabelResolver,
    private val resources: Resources,
    private val view: (ContactFilterViewState) -> Unit
) : net.jalvivia.android.contact.filter.home.get.core.ContactFilterPresenter {

    override fun showError(throwable: Throwable) {
        Timber.e(throwable)
        view(ContactFilterViewState.Error)
    }

    override fun showProductFilters(filters: ContactFilter) {
        // When productType is null the view is never called, so the screen keeps whatever state it
        // had.
        filters.productType?.also { productType ->
            val upsellText = if (productType == AccessOption.PASS.name) {
                resources.getString(R.string.subscribe_cta_pass)
            } else {
                resources.getString(R.string.subscribe_cta_opt_zen)
            }

            // Only PASS gets a disclaimer; every other type carries null.
            val upsellDisclaimer = if (productType == AccessOption.PASS.name) {
                resources.getString(R.string.subscribe_info_pass)
            } else {
                null
            }

            // Rows here are built with paymentRequired true, and criteria whose label resolves to
            // null are left out of the list.
            val filterList = filters.filtersList
                .mapNotNull { criterion -> titleFormatter.resolveLabel(filters.kvk, criterion.key)?.let { createFilter(criterion, it, true) } }

            view(
                ContactFilterViewState.PaymentRequiredContactFilter(
                    productType = productType,
                    subscribeCtaString = upsellText,
                    subscribeInfoString = upsellDisclaimer,
                    onlyLikedMember = filters.onlyLikedMember,
                    filters = filterList
                )
            )
        }
    }

    override fun showAlertFilters(filters: ContactFilter) {
        val alertTitle = getTitle(filters.kvk)

        val filterList = filters.filtersList
            .mapNotNull { criterion -> titleFormatter.resolveLabel(filters.kvk, criterion.key)?.let { createFilter(criterion, it) } }

        view(
            ContactFilterViewState.ContactFilterContent(
                alertTitle,
                onlyLikedMember = filters.onlyLikedMember,
                filters = filterList
            )
        )
    }

    /**
     * Only the first character is checked: 'M' picks the mx title, any other character the fx
     * title. kvk must be non-empty, because first() throws on an empty string.
     */
    private fun getTitle(kvk: String): String {
        return if (kvk.first() == 'M') {
            resources.getString(R.string.alert_title_mx)
        } else {
            resources.getString(R.string.alert_title_fx)
        }
    }

    /**
     * Copies key and activated state into the row type matching the criterion and adds the
     * resolved title. Multi rows get an empty IdList when nothing is selected, while range rows
     * keep a null selection as null.
     */
    private fun createFilter(filter: FilterCriterion, title: String, paymentRequired: Boolean = false): FilterRow {
        return when (filter) {
            is FilterCriterion.SimpleFilter -> FilterRow.SimpleRow(filter.key, title, filter.activated, paymentRequired)
            is FilterCriterion.MultiFilter -> FilterRow.MultiRow(
                filter.key,
                title,
                filter.activated,
                paymentRequired,
                filter.allValues,
                FilterValue.IdList(filter.selectedValues ?: listOf())
            )
            is FilterCriterion.RangeFilter -> FilterRow.RangeRow(
                filter.key,
                title,
                filter.activated,
                paymentRequired,
                if (filter.key == "height") {
                    // Only the height range has its labels passed through formatHeight; the keys
                    // stay the same and other ranges are copied unchanged.
                    filter.allValues.mapValues { formatHeight(it.value) }
                } else {
                    filter.allValues
                },
                filter.selectedValues?.let { FilterValue.IntRange(it.min, it.max) }
            )
        }
    }
}
