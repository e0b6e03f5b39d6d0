/*
 * A closed set of card variants shown in a conversation. Every variant except Empty carries
 * display text, so a `when` over the sealed class can cover every case.
 */
package net.jalvivia.android.inbox.messages.presentation

sealed class InformationCard {
    /**
     * A singleton with no payload, so match it with `is` or by identity.
     */
    object Empty : InformationCard()
    data class QuotasReached(val text: String) : InformationCard()
    data class Quotas(val text: String) : InformationCard()
    data class BlockedByMe(val text: String) : InformationCard()
    data class BlockedByOther(val text: String) : InformationCard()
    /**
     * The only variants with button labels, a laraParam string map and a laraEnabled flag are this
     * one and Harassed.
     */
    data class Harasser(
        val text: String,
        val mainButtonText: String,
        val laraParam: Map<String, String>,
        val laraEnabled: Boolean
    ) : InformationCard()

    /**
     * Same as Harasser plus a second label, reportButtonText.
     */
    data class Harassed(
        val text: String,
        val mainButtonText: String,
        val reportButtonText: String,
        val laraParam: Map<String, String>,
        val laraEnabled: Boolean
    ) : InformationCard()

    data class Declined(val text: String) : InformationCard()

    data class FilteredCriteria(val text: String) : InformationCard()

    data class FilteredPhoto(val text: String) : InformationCard()

    data class Fti(val text: String) : InformationCard()
}
