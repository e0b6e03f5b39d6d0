/*
 * Screen states the presenter emits: editable filter content, a payment-required variant carrying
 * upsell texts, or a bare error.
 */
package net.jalvivia.android.contact.filter.home.get.presentation

sealed class ContactFilterViewState {

    data class ContactFilterContent(
        val alertTitleString: String,
        val hasChanged: Boolean = false,
        val onlyLikedMember: Boolean = false,
        val filters: List<FilterRow> = listOf()
    ) : ContactFilterViewState()

    /**
     * subscribeInfoString is null for every product type except PASS.
     */
    data class PaymentRequiredContactFilter(
        val productType: String,
        val subscribeCtaString: String,
        val subscribeInfoString: String?,
        val onlyLikedMember: Boolean,
        val filters: List<FilterRow>
    ) : ContactFilterViewState()

    object Error : ContactFilterViewState()
}
