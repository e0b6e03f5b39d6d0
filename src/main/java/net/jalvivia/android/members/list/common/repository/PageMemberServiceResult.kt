/*
 * Snapshot of held interaction pages, the last failure, and the payment-required flag.
 */
package net.jalvivia.android.members.list.common.repository

import net.jalvivia.android.api.xl.models.apixl.interactions.Interactions

data class PageMemberServiceResult(
    val interactionsPage: List<Interactions>?,
    val cause: Throwable?,
    val isPaymentRequired: Boolean
)
