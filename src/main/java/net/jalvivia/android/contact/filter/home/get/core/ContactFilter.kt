/*
 * Immutable filter state; the loader copies it, replacing only filtersList.
 */
package net.jalvivia.android.contact.filter.home.get.core

data class ContactFilter(
    val productType: String? = null,
    val kvk: String,
    val onlyLikedMember: Boolean = false,
    val filtersList: List<FilterCriterion>
)
