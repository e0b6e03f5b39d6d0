/*
 * Holds one paging outcome: members or null, error cause, payment and next-page flags, optional
 * total.
 */
package net.jalvivia.android.members.categories

import net.jalvivia.android.api.xl.models.apixl.members.Member

data class PageMemberServiceResult(
    val members: List<Member>? = null,
    val cause: Throwable? = null,
    val isPaymentRequired: Boolean = false,
    val hasNext: Boolean = false,
    val total: Int? = null
)
